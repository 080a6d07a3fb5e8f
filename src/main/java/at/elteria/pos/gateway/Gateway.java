/*
 * Reads the listening port, an optional bind host and a protocol class name from
 * evronix.gateway.properties in the working directory, then accepts client sockets in an endless
 * loop. For each client it creates a new instance of the protocol class, attaches the socket, and
 * starts a GatewayConnection thread to read that client's requests. The static server socket is
 * shared with stopService, which closes it so that the blocked accept throws and main returns.
 */
package at.elteria.pos.gateway;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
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
	private static final String LOGTAG = Gateway.class.getSimpleName();
	
	private static ServerSocket serverSocket = null;

	/** Main method. 
	 * 
	 * Informs the user (print), starts service.
	 * @param args command line parameters
	 */
	public static void main(String [] args){
		String protocol = "";
		Path currentRelativePath = Paths.get("");
		System.out.println("Current relative path is: " + currentRelativePath.toAbsolutePath().toString());
		int connections = 0;
		try{			
			Properties configFile = new Properties();
			// The file path is resolved against the working directory printed above, and
			// try-with-resources closes the stream once the properties are loaded.
			try (FileInputStream configStream = new FileInputStream(new File("evronix.gateway.properties"))) {
				configFile.load(configStream);
			}
			int port = Integer.valueOf(configFile.getProperty("evronix.gateway.com.port"));
			protocol = configFile.getProperty("evronix.gateway.protocol");
			Log.i(LOGTAG, "The transaction protocol is set to " + Class.forName(protocol).getSimpleName() + ".");
			
			serverSocket = new ServerSocket(port, 50, InetAddress.getByName(configFile.getProperty("evronix.gateway.com.host", "127.0.0.1")));
			Log.i(LOGTAG, "Started Gateway on Port " + port + ", allowing " + connections + " connections.");
		}catch(IOException e){
			Log.e(LOGTAG, e.getMessage() + e.getStackTrace());
			e.printStackTrace();
			System.exit(-1);
		}catch(ClassNotFoundException e){
			Log.e(LOGTAG, e.getMessage());
			e.printStackTrace();
		}
		
		try{
			while(true){
				// Resolving the class before blocking on accept means a missing protocol class
				// ends the process through the ClassNotFoundException handler below.
				Class.forName(protocol);
				
				Log.i(LOGTAG, "Waiting for connection...");
				
				Socket clientSocket = serverSocket.accept();
				Log.i(LOGTAG, "IP " +
						clientSocket.getRemoteSocketAddress().toString() + 
						" connected, starting " + 
						Class.forName(protocol).getSimpleName() + 
						" protocol implementation.");
				
				// A new instance per client keeps protocol state separate; the class needs an
				// accessible no-argument constructor and must extend GatewayProtocolBase.
				GatewayProtocolBase p = (GatewayProtocolBase)(Class.forName(protocol).newInstance());
				p.setClientSocket(clientSocket);
				// The socket must be set first, because the GatewayConnection constructor takes
				// the socket and its streams from the protocol.
				new GatewayConnection(p).start();
			}
			
		}catch(SocketException e){
			// Thrown when stopService closes the server socket while accept is waiting, so main
			// then returns normally.
			return;
		}catch(IOException e){
			Log.e(LOGTAG, e.getMessage());
			e.printStackTrace();
			System.exit(-1);
		} catch (ClassNotFoundException e) {
			Log.e(LOGTAG, "Protocol not found");
			System.exit(-1);
		}catch(InstantiationException e){
			Log.e(LOGTAG, e.getMessage());
			e.printStackTrace();
			System.exit(-1);
		}catch(IllegalAccessException e){
			Log.e(LOGTAG, e.getMessage());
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
