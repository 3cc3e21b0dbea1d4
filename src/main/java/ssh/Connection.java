/*
 * Builds a shell command from the arguments, runs it over a password SSH session on port 22,
 * copies its output to standard out for three seconds, then disconnects. The action argument picks
 * which LinClient call follows the fixed cd line.
 */
package ssh;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.ByteArrayInputStream;

/**
 * A tool to establish a SSH connection with RPi client
 */
public class Connection {

	 private static final String user = "pi";
     private static final String password = "<password>";
     private static String command = "cd ble/tcp_server/client_sr\n"; //  fixed path
     
     //common approach, pass the command as parameters
     //@param arg1: IP address
     //@param arg2: Command
     //@param arg3: filename
     //@param arg4: MAC
     //@param arg5: RSSI
     public static void main(String[]args) throws JSchException, InterruptedException {
    	 
    	 // All five arguments are read first, so fewer than five throws even for actions that
    	 // ignore some.
    	 String ip = args[0];
    	 String action = args[1];
    	 String fileName = args[2];
    	 String mac = args[3];
    	 String rssi = args[4];
    	 
         JSch jSch = new JSch();
         switch(action) {
         // An unknown action appends nothing, leaving only the cd.
         case "1":
        	 command += "./LinClient 127.0.0.1 1 " + quote(fileName) + "\n";
        	 break;
         case "2":
        	 command += "./LinClient 127.0.0.1 2\n";
        	 break; 
         case "3": 
        	 command += "./LinClient 127.0.0.1 3 " + quote(fileName) + " "+ quote(mac) + " " + quote(rssi) +"\n";
        	 break;
         case "4":
        	 command += "./LinClient 127.0.0.1 4 " + quote(mac) + "\n";
        	 break;
         default:
         }
         
         Session session = jSch.getSession(user, ip, 22);
         session.setPassword(password);
         jSch.setKnownHosts("~/.ssh/known_hosts");
         // Connecting fails unless the host key is already known.
         session.setConfig("StrictHostKeyChecking", "yes");
         session.connect(10000);
         try {
         Channel channel = session.openChannel("shell");
         channel.setInputStream(new ByteArrayInputStream(command.getBytes()));
         channel.setOutputStream(System.out);
         channel.connect(15 * 1000);
         // Output arriving after this three-second wait is lost.
         Thread.sleep(3*1000);
         channel.disconnect();
         } finally {
         session.disconnect();
         }
     
     }
     
     public void setCommand(String s) {
    	 command = s;
     }
     
     private static String quote(String s) {
    	 // Turns each embedded quote into '\'' so the shell sees one literal word, e.g. it's
    	 // becomes 'it'\''s'.
    	 return "'" + s.replace("'", "'\\''") + "'";
     }
    
}
