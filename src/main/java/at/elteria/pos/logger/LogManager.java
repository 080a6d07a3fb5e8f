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
		
		logger = new ConsoleLogger();
		logger.info("No Logger was given (setLogger(ILogger logger)) - using STDOUT for Logging!");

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
