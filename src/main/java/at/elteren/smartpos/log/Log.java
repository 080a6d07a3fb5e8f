/*
 * Sends error, info and debug messages through one lazily created shared instance to a single
 * Logger callback. Each message is prefixed with its kind and with the class and line of the code
 * that called the logging method. Nothing is printed until setLogger supplies a callback and a
 * level.
 */
package at.elteren.smartpos.log;

import at.elteren.smartpos.utils.Pair;

/**
 * Singleton logging class that forwards messages to the registered Logger callback.
 */
public class Log {

	private static Log instance 	= null;
	private Logger logger;
	private LogLevel level			= LogLevel.NONE;

	private Log() { }

	public static synchronized Log LOG() {

		if(instance != null) {return  instance;}
		else {instance = new Log(); return instance;}
	}

	public synchronized void setLogger(Logger log, LogLevel level) {
		this.logger = log;
		this.level = level;

		debug("Log level set to - " + level);
	}

	public synchronized void error(String message) {
		if (logger == null) return;

		// level.value is read as a bit mask: 4 enables error, 2 info and 1 debug. A value of 5
		// therefore passes error and debug but drops info.
		if((level.value & 4L) == 0) return;
		Pair<Integer, String> callerInformation = getLineNumberAndClass();

		logger.print("ERROR:\t" + "[" +  callerInformation.second + ":" + callerInformation.first + "] " + message, LogLevel.ERROR);
	}

	public synchronized void debug(String message) {
		if (logger == null) return;

		if((level.value & 1L) == 0) return;
		Pair<Integer, String> callerInformation = getLineNumberAndClass();

		logger.print("DEBUG:\t" + "[" +  callerInformation.second + ":" + callerInformation.first + "] " + message, LogLevel.DEBUG);
	}

	public synchronized void info(String message) {
		if (logger == null) return;

		if((level.value & 2L) == 0) return;
		Pair<Integer, String> callerInformation = getLineNumberAndClass();

		logger.print("INFO:\t" + "[" +  callerInformation.second + ":" + callerInformation.first + "] " + message, LogLevel.INFO);
	}

	private Pair<Integer, String> getLineNumberAndClass() {

		return ___8drrd3148796d_Xaf();
	}

	// Walks the call stack to the frame two levels above this method, i.e. the caller of the logging method.
	private static Pair<Integer, String> ___8drrd3148796d_Xaf()
	{
		// Trace: getStackTrace's frame comes first, then this helper's frame sets thisOne.
		// getLineNumberAndClass and the logging method each use up one count, and the next frame,
		// the code that called error, info or debug, is returned.
		boolean thisOne = false;
		int thisOneCountDown = 2;
		StackTraceElement[] callStack = Thread.currentThread().getStackTrace();
		for (StackTraceElement call : callStack)
		{
			String methodName = call.getMethodName();
			int lineNum = call.getLineNumber();

			if(thisOne)
			{
				if (thisOneCountDown == 0)
				{
					// The '$' in nested and anonymous class names is replaced with '-'.
					return new Pair<Integer, String>(lineNum, call.getClassName().replace('$', '-'));
				}

			}
			if(thisOne)
			{
				thisOneCountDown--;
			}
			if (methodName.equals("___8drrd3148796d_Xaf"))
			{
				thisOne = true;
			}
		}
		return null;
	}
}
