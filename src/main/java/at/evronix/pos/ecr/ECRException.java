/*
 * Checked exception that can be built with a message, a cause, both or neither, each passed
 * straight to Exception.
 */
package at.evronix.pos.ecr;

public class ECRException
extends Exception{
	
	private static final long serialVersionUID = -7829395854333530093L;

	public ECRException(){
		super();
	}
	
	public ECRException(String message){
		super(message);
	}
	
	public ECRException(Throwable cause){
		super(cause);
	}
	
	public ECRException(String message, Throwable cause){
		super(message, cause);
	}

}
