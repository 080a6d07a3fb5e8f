package at.evronix.pos.gateway;

import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

import java.io.IOException;
import java.io.PrintWriter;

/** Handles incoming Requests from Protocol implementation,
 * calls the relevant processing method and returns
 * the result to the connected client. 
 * Supports delimited output.
 * 
 *
 */
class GatewayRequest extends Thread {
	GatewayProtocolBase protocol;
	PrintWriter out;
	ILogger log;
	String requestLine = "";
	
	public GatewayRequest(GatewayProtocolBase protocolImpl, String request){
		log = LogManager.getLogger();
		protocol = protocolImpl;
		requestLine = request;		
		try {
			out = new PrintWriter(protocolImpl.getClientSocket().getOutputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run(){
		log.debug("Processing request...");
		String outputLine = protocol.processInput(requestLine);
		
		if(out == null){
			log.debug("No output stream available, response not sent.");
			return;
		}
		out.write(outputLine);
		log.debug("SEND [" + outputLine + "]");
		
		if(protocol.getProtocolType() == ProtocolType.DELIMITED){
			log.debug("Writing delimiters for request.");
			// write delimiter bytes, e.g. CRLF, to the socket as they are, not through the writer's charset
			out.flush();
			try {
				protocol.getClientSocket().getOutputStream().write(protocol.getDelimiter());
			} catch (IOException e) {
				log.warn("Can't write delimiters: " + e.getMessage());
			}
		}
		out.flush();
		log.debug("Request completed.");
	}
}
