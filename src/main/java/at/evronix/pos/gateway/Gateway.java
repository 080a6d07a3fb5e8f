package at.evronix.pos.gateway;

import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/** Main class for Gateway socket service.
 * 
 * Instantiates GatewayConnection for Client connections and takes
 * settings from evronix.gateway.properties: Port and Protocol.
 * 
 *
 */
public class Gateway {
	
	private static ServerSocket serverSocket = null;

	/** Main method. 
	 * 
	 * Informs the user (print), starts service.
	 * @param args command line parameters
	 */
	public static void main(String [] args){
		ILogger log = LogManager.getLogger();
		String protocol = "";
		Path currentRelativePath = Paths.get("");
		String s = currentRelativePath.toAbsolutePath().toString();
		System.out.println("Current relative path is: " + s);
		int connections = 0;
		try{			
			Properties configFile = new Properties();
			configFile.load(new FileInputStream(new File("evronix.gateway.properties")));
			int port = Integer.valueOf(configFile.getProperty("evronix.gateway.com.port"));
			protocol = configFile.getProperty("evronix.gateway.protocol");
			log.info("The transaction protocol is set to " + Class.forName(protocol).getSimpleName() + ".");
			
			serverSocket = new ServerSocket(port);
			log.info("Started Gateway on Port " + port + ", allowing " + connections + " connections.");
		}catch(IOException e){
			log.fatal(e.getMessage() + e.getStackTrace());
			e.printStackTrace();
			System.exit(-1);
		}catch(ClassNotFoundException e){
			log.fatal(e.getMessage());
			e.printStackTrace();
		}
		
		try{
			while(true){
				Class.forName(protocol);
				
				log.info("Waiting for connection...");
				
				Socket clientSocket = serverSocket.accept();
				log.info("IP " +
						clientSocket.getRemoteSocketAddress().toString() + 
						" connected, starting " + 
						Class.forName(protocol).getSimpleName() + 
						" protocol implementation.");
				
				GatewayProtocolBase p = (GatewayProtocolBase)(Class.forName(protocol).newInstance());
				p.setClientSocket(clientSocket);
				new GatewayConnection(p).start();
			}
			
		}catch(SocketException e){
			return;
		}catch(IOException e){
			log.error(e.getMessage());
			e.printStackTrace();
			System.exit(-1);
		} catch (ClassNotFoundException e) {
			log.error("Protocol not found");
			System.exit(-1);
		}catch(InstantiationException e){
			log.error(e.getMessage());
			e.printStackTrace();
			System.exit(-1);
		}catch(IllegalAccessException e){
			log.error(e.getMessage());
			e.printStackTrace();
			System.exit(-1);
		}
	}
	
	public static void stopService(){
		try {
			serverSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
