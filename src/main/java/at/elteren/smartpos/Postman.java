/*
 * Wraps an iConnection as a framed packet channel in which each packet is a 4-byte length prefix
 * followed by that many body bytes, and received packets are passed on with the prefix still
 * attached. Connecting runs either on the caller's thread or on a ConnectTask thread that reports
 * to a ConnectionListener. sendMessage writes on a fresh thread, while sendData writes on the
 * caller's thread. After connecting, a caller either polls readCommand synchronously or calls
 * startListening to launch one of two background readers, which deliver packets to a listener
 * until they fail, time out or are terminated. All threads share the volatile connected flag and
 * the latest listenTask, and disconnect stops that task and closes the connection.
 */
package at.elteren.smartpos;

import at.elteren.ControlParser.Command;
import at.elteren.smartpos.connector.ConnectionListener;
import at.elteren.smartpos.connector.ControlListener;
import at.elteren.smartpos.connector.MessageBuilder;
import at.elteren.smartpos.connector.ResponseListener;
import at.elteren.smartpos.data.RFReturnCode;
import at.elteren.smartpos.log.Log;
import at.elteren.smartpos.utils.ByteUtil;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

/**
 * Serializable, but the threads and the listen task are transient, so only the connection and the
 * stored hostname and port strings go with a serialized instance.
 */
class Postman implements Serializable
{
    private final iConnection       connection;
    /**
     * These strings are read only by the log line in connect(listener); setHostname and setPort
     * also forward each new value to the connection.
     */
    private String                  hostname = "localhost";
    private String                  port = "9990";
    /**
     * Volatile because the connect, send and listen threads all write it while callers read it
     * through isConnected.
     */
    private volatile boolean        connected = false;
    private transient Thread        ConnectThread;
    private transient Thread        ListenThread;
    private transient ListenTask    listenTask;

    public Postman( final iConnection connection ) {
        super();
        this.connection = connection;
    }

    /**
     * Returns at once, and the outcome arrives on the listener from the ConnectTask thread. If an
     * earlier connect thread is still alive, the old connection is torn down first. A failed
     * teardown is reported through onSocketFail, yet a new attempt still starts.
     */
    public void connect(final ConnectionListener listener ) {
        Log.LOG().info( "Connect to " + hostname + ":" + port + " with connection listener" );
        if ( ConnectThread != null && ConnectThread.isAlive() )
        {
            Log.LOG().debug( "Connection thread already running - disconnecting" );
            try {
                disconnect();
            } catch ( IOException exception ) {
                Log.LOG().error( "Disconnect failed: " + exception );
                listener.onSocketFail( exception );
            }
        }
        ConnectThread = new Thread( new ConnectTask( listener ) );
        ConnectThread.setName( "ConnectTask" );
        ConnectThread.start();
    }

    /**
     * Terminates the current listen task before closing so its loop exits. terminate only clears a
     * flag, so the listen thread leaves after its pending read returns. A null connection makes
     * this a no-op.
     */
    public void disconnect() throws IOException {
        if ( connection == null ) return;
        Log.LOG().info( "Disconnecting from " + connection.getHostname() + ":" + connection.getPort() );
        if ( listenTask != null ) listenTask.terminate();
        connection.disconnect();
        connected = false;
    }

    /**
     * Blocking variant that throws nothing: a failure is only logged and shows afterwards as
     * isConnected returning false.
     */
    public void connect() {
        try {
            Log.LOG().info( "Connect to " + connection.getHostname() + ":" + connection.getPort() );
            connection.connect();
            connected = true;
        } catch ( IOException exception ) {
            Log.LOG().error( "Connecting failed: " + exception );
            connected = false;
        }
    }

    public void setSoTimeout(int timeout) throws SocketException {
        connection.setSoTimeout(timeout);
    }

    public String getHostname() {
        return connection.getHostname();
    }

    public String getPort() {
        return String.valueOf( connection.getPort() );
    }

    /**
     * Each call starts its own thread, so call order does not fix the order of several messages on
     * the wire. The write result overwrites connected, so a failed write makes isConnected false.
     */
    public void sendMessage( final String msg ) {
        final Thread thread = new Thread( new Runnable() {
            @Override
            public void run() {
                if ( connection != null ) {
                    Log.LOG().debug( "Sending message with length: " + msg.length() );
                    connected = connection.write( msg.getBytes() );
                } else {
                    Log.LOG().error( "Failed to send message with length: " + msg.length() );
                }
            }
        } );
        thread.start();
    }

    /**
     * Writes on the caller's thread and leaves the connected flag untouched, whatever the write
     * returns.
     */
    public void sendData( byte[] data ) {
        if ( connection != null ) {
            Log.LOG().debug( "Sending data: " + ByteUtil.bytes2HexStr_2( data ) );
            connection.write( data );
        } else Log.LOG().error( "Failed to send data: " + ByteUtil.bytes2HexStr_2( data ) );
    }

    /**
     * Reads one packet synchronously. It returns null when not connected, on a non-positive read
     * status, on an empty body, or after any exception or OutOfMemoryError, each of which is
     * logged.
     */
    public Command readCommand() {
        if ( connection != null ) {

            try {
                if ( !isConnected() ) {

                    Log.LOG().error( "Failed to read command (not connected)" );
                    return null;
                }

                int status;
                byte[] response;
                byte[] length_buffer;

                // read packet length
                length_buffer = new byte[4];
                status = connection.read( length_buffer );
                if ( status <= 0 ) return null;
                // The prefix is a big-endian binary int, the ByteBuffer default, so bytes 00 00 00
                // 10 give a body of 16 bytes.
                int len = checkLength( ByteBuffer.wrap( length_buffer ).getInt() );

                // read packet
                response = new byte[ len ];

                status = connection.read( response );
                if ( status <= 0 ) return null;
                // A zero-length prefix allocates an empty body and ends here with null.
                if ( response.length <= 0 ) return null;

                // concatenate
                byte[] packet = new byte[ len + 4 ];
                System.arraycopy( length_buffer, 0, packet, 0, 4 );
                System.arraycopy( response, 0, packet, 4, response.length );
                Log.LOG().debug( "Received command: " + ByteUtil.bytes2HexStr_2( packet ) );
                return new Command( packet );
            } catch ( Exception exception ) {
                Log.LOG().error( "Failed to read command: " + exception );
            } catch ( OutOfMemoryError exception ) {
                Log.LOG().error( "Failed to read command: " + exception );
            }
        } else Log.LOG().error( "Failed to read command (connection not made)" );
        return null;
    }

    /**
     * Replaces listenTask, so a later disconnect terminates only the most recently started task.
     * Unlike the control variant, this sets no socket timeout.
     */
    public void startListening( final ResponseListener listener ) {
        listenTask = new ECRListenTask( listener );
        ListenThread = new Thread( (Runnable)listenTask );
        ListenThread.setName( "ECR-ListenThread" );
        ListenThread.start();
    }

    /**
     * The timeout is used twice: as the socket read timeout in milliseconds and as the total
     * listening time the task allows.
     */
    public void startListening( final int timeout, final ControlListener listener ) {
        connection.setSoTimeout( timeout );

        listenTask = new ControlListenTask( timeout, listener );
        ListenThread = new Thread( (Runnable)listenTask );
        ListenThread.setName( "Control-ListenThread" );
        ListenThread.start();
    }

    public void setHostname( String hostname ) {
        this.hostname = hostname;
        connection.setHostname( hostname );
    }

    public void setPort( String port ) {
        this.port = port;
        connection.setPort( Integer.parseInt( port ) );
    }

    public boolean isConnected() {
        if ( connection == null ) return false;
        return connected;
    }

    /**
     * The upper bound keeps len + 4 within int range when the packet array is sized.
     * Integer.MAX_VALUE passes the sign check but is rejected here, while Integer.MAX_VALUE - 4
     * gives a packet of exactly Integer.MAX_VALUE bytes.
     */
    private static int checkLength( final int len ) throws IOException {
        if ( len < 0 || len > Integer.MAX_VALUE - 4 ) {
            throw new IOException( "Invalid packet length: " + len );
        }
        return len;
    }

    /**
     * Makes one connection attempt and reports it. UnknownHostException extends IOException and is
     * caught first, so an unresolved host reaches onUnknownHost rather than onSocketFail.
     */
    private class ConnectTask implements Runnable {
        private final ConnectionListener listener;

        public ConnectTask( final ConnectionListener listener ) {
            super();
            this.listener = listener;
        }

        @Override
        public void run() {
            Log.LOG().debug( "Started thread: " + Thread.currentThread().getName() );
            try {
                connection.connect();
                connected = true;
                if ( isConnected() ) listener.onConnected();
            } catch ( UnknownHostException exception ) {
                Log.LOG().error( "ConnectTask failed: " + exception );
                connected = false;
                listener.onUnknownHost( exception );
            } catch ( IOException exception ) {
                Log.LOG().error( "ConnectTask failed: " + exception );
                connected = false;
                listener.onSocketFail( exception );
            }
            Log.LOG().debug( "Finishing thread: " + Thread.currentThread().getName() );
        }
    }

    /**
     * Background reader for a ResponseListener. Unlike readCommand and ControlListenTask, it reads
     * the 4-byte prefix as ASCII decimal text, not as a binary int.
     */
    private class ECRListenTask implements Runnable, ListenTask {
        private volatile boolean alive = true;

        private final ResponseListener listener;

        public ECRListenTask( final ResponseListener listener ) {
            super();
            this.listener = listener;
        }

        @Override
        public void terminate() {
            Log.LOG().debug( "Terminating thread: " + Thread.currentThread().getName() );
            this.alive = false;
        }

        @Override
        public void run() {
            Log.LOG().debug( "Started thread: " + Thread.currentThread().getName() );
            // Reset at start so a task terminated before its thread ran still reads. The loop ends
            // once terminate clears the flag or the connection is no longer marked connected.
            alive = true;
            while ( alive ) {
                if ( connection != null ) {
                    try {
                        if ( isConnected() ) {
                            byte[] buffer = new byte[ 4 ];
                            int status = connection.read( buffer );
                            if ( status > 0 ) {

                                // parse buffer to get the length
                                int len = checkLength( Integer.parseInt( new String( buffer ) ) );

                                // read packet
                                final byte[] bytes = new byte[ len ];

                                status = connection.read( bytes );
                                if ( status > 0 ) {
                                    // concatenate
                                    byte[] packet = new byte[ len + 4 ];
                                    System.arraycopy( buffer, 0, packet, 0, 4 );
                                    System.arraycopy( bytes, 0, packet, 4, bytes.length );
                                    // The packet, text prefix included, is turned into a String
                                    // and parsed by MessageBuilder before delivery.
                                    listener.onResponseReceived( MessageBuilder.readMessage( new String( packet ) ) );
                                }
                            }
                            // status holds the result of whichever read ran last, so a negative
                            // result from either the prefix or the body read lands here. A zero
                            // status just loops and reads again.
                            if ( status < 0 ) {
                                Log.LOG().error( "ECRListenTask read failed (" + status + ")" );
                                terminate();
                                connected = false;
                                // If this disconnect throws, the IOException handler below runs
                                // instead, so the listener sees onDisconnected rather than
                                // onReadFailed.
                                disconnect();
                                listener.onReadFailed();
                            }
                        } else {
                            // Reached once connected is false; the task ends without calling the
                            // listener.
                            alive = false;
                            Log.LOG().debug( "ECRListenTask not alive anymore" );
                        }
                    } catch ( IOException exception ) {
                        Log.LOG().error( "ECRListenTask failed: " + exception );
                        terminate();
                        connected = false;
                        listener.onDisconnected();
                    } catch ( NumberFormatException exception ) {
                        Log.LOG().error( "ECRListenTask failed: " + exception );
                        terminate();
                        listener.onReadFailed();
                    } catch ( OutOfMemoryError exception ) {
                        Log.LOG().error( "ECRListenTask failed: " + exception );
                        terminate();
                        listener.onReadFailed();
                    }
                } else {
                    Log.LOG().debug( "ECRListenTask connection not made" );
                    terminate();
                    connected = false;
                }
            }
            Log.LOG().debug( "Finishing thread: " + Thread.currentThread().getName() );
        }
    }

    /**
     * Background reader for a ControlListener that stops when a wall-clock budget runs out as well
     * as on errors.
     */
    private class ControlListenTask implements Runnable, ListenTask {
        private volatile boolean alive = true;

        private final ControlListener listener;
        private final int             timeout;

        public ControlListenTask( final int timeout, final ControlListener listener ) {
            super();
            this.listener = listener;
            this.timeout = timeout;
        }

        @Override
        public void terminate() {
            Log.LOG().debug( "Terminating thread: " + Thread.currentThread().getName() );
            this.alive = false;
        }

        @Override
        public void run() {
            // Start of the listening budget. time is recomputed only after each pass, so the
            // budget is checked between reads, not during one. With timeout 5000, a read that
            // returns at 5200 ms sets time to 5200, and the next pass takes the timeout branch.
            long currentTime = System.currentTimeMillis();
            long time = 0;

            alive = true;
            while ( alive )
            {
                Log.LOG().debug( "Started thread: " + Thread.currentThread().getName() );
                if ( connection != null ) {
                    try {
                        if ( isConnected() && ( time < timeout ) ) {
                            byte[] buffer = new byte[ 4 ];
                            int    status = connection.read( buffer );
                            if ( status > 0 ) {

                                int    len = checkLength( ByteBuffer.wrap( buffer ).getInt() );
                                byte[] bytes = new byte[ len ];
                                status = connection.read( bytes );
                                if ( status > 0 ) {
                                    byte[] packet = new byte[ len + 4 ];
                                    System.arraycopy( buffer, 0, packet, 0, 4 );
                                    System.arraycopy( bytes, 0, packet, 4, bytes.length );
                                    listener.onReceivedCommand( new Command( packet ) );
                                }
                            }
                            if ( status < 0 ) {
                                Log.LOG().error( "ControlListenTask read failed (" + status + ")" );
                                terminate();
                                // Here the listener is told before disconnect runs. If disconnect
                                // then throws, the generic handler below reports onError again.
                                listener.onError( RFReturnCode.DISCONNECTED );
                                disconnect();
                            }
                            time = System.currentTimeMillis() - currentTime;
                        } else {
                            Log.LOG().error( "ControlListenTask read failed (timeout or disconnected)" );
                            terminate();
                            listener.onTimeout();
                            // onTimeout also fires here when the connection is no longer marked
                            // connected, not only when the budget is spent.
                            disconnect();
                        }
                    } catch ( SocketTimeoutException exception ) {
                        Log.LOG().error( "ControlListenTask failed: " + exception );
                        terminate();
                        connected = false;
                        listener.onTimeout();
                    } catch ( Exception | OutOfMemoryError exception ) {
                        Log.LOG().error( "ControlListenTask failed: " + exception );
                        terminate();
                        connected = false;
                        listener.onError( RFReturnCode.DISCONNECTED );
                    }
                } else {
                    Log.LOG().debug( "ControlListenTask connection not made" );
                    terminate();
                    connected = false;
                }
            }
            Log.LOG().debug( "Finishing thread: " + Thread.currentThread().getName() );
        }
    }

    /**
     * A shared stop hook that lets disconnect end either kind of listen task without knowing which
     * one is running.
     */
    interface ListenTask {
        void terminate();
    }

}
