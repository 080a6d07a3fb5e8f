/*
 * Writes each log call as one line made of a timestamp, a level and the message. Debug, info and
 * warn without a throwable go to standard output, while warn with a throwable, error and fatal go
 * to standard error.
 */
package at.evronix.pos.logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ILogger adaptor for output to console and error console
 *
 */
class ConsoleLogger implements ILogger {

	/**
	 * Built once in the constructor and reused for every line, giving timestamps with
	 * milliseconds.
	 */
	private SimpleDateFormat sdf;

	public ConsoleLogger(){
		sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
	}


	@Override
	public void debug(Object message) {
		System.out.println(sdf.format(new Date())+" DEBUG "+message);
	}
	
	@Override
	public void debug(Object message, Throwable exception) {
		// The throwable is ignored here; only error with a throwable prints a stack trace.
		System.out.println(sdf.format(new Date())+" DEBUG "+message);
	}
	
	@Override
	public void info(Object message) {
		// INFO and WARN carry a trailing space so the message column lines up with the five-letter
		// levels.
		System.out.println(sdf.format(new Date())+" INFO  "+message);
	}
	
	@Override
	public void info(Object message, Throwable exception) {
		System.out.println(sdf.format(new Date())+" INFO  "+message);
	}
	
	@Override
	public void warn(Object message) {
		System.out.println(sdf.format(new Date())+" WARN  "+message);
	}
	
	@Override
	public void warn(Object message, Throwable exception) {
		// Unlike warn without a throwable, this variant writes to standard error.
		System.err.println(sdf.format(new Date())+" WARN  "+message);
	}
	
	@Override
	public void error(Object message) {
		System.err.println(sdf.format(new Date())+" ERROR "+message);
	}
	
	@Override
	public void error(Object message, Throwable exception) {
		System.err.println(sdf.format(new Date())+" ERROR "+message);
		// With a null throwable only the message line is written.
		if (exception != null) {
			exception.printStackTrace(System.err);
		}
	}
	
	@Override
	public void fatal(Object message) {
		System.err.println(sdf.format(new Date())+" FATAL "+message);
	}
	
	@Override
	public void fatal(Object message, Throwable exception) {
		System.err.println(sdf.format(new Date())+" FATAL "+message);
	}
}
