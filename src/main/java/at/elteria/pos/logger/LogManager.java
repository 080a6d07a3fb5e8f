package at.elteria.pos.logger;

/**
 * Static access point to the ILogger used by the library
 * 
 */
public class LogManager {
	

	private static ILogger logger=null;
	

	private LogManager() {		
	}


	public static ILogger getLogger() {
		 
		// Once created or set, the same logger is reused. setLogger can replace it at any time,
		// including after the fallback.
		if(logger!=null) {
			return logger;
		}
		
		// fall back to console output when log4j is not on the classpath
		try {
			// When log4j is absent, only NoClassDefFoundError from loading Log4JLogger is caught.
			logger = new Log4JLogger();
		}catch(NoClassDefFoundError ex) {
			logger = new ConsoleLogger();
			logger.info("No Logger was given (setLogger(ILogger logger)) and log4j-1.2.17.jar not referenced - using STDOUT for Logging!");			
		}

		return logger;
	}


	/**
	 * Set third-party Logger
	 *
	 * @param logger the logger to use, must not be null
	 */
	public static void setLogger(ILogger logger) {
		// A null logger is rejected and the previous logger stays in place.
		if(logger==null) {
			throw new IllegalArgumentException("Logger must not null!");
		}
		LogManager.logger = logger;
		
	}
	
}
