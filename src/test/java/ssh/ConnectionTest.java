/*
 * Runs Connection.main with a host, action number, file name, MAC and RSSI, captures standard
 * output, and keeps only the text after each "LinClient got " marker. Each test then checks which
 * arguments that action passed on, and in what order.
 */
package ssh;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Runs each action through Connection.main against the stand-in Pi (stubs/rpi.sh).
 */
public class ConnectionTest {

	private static String run(String... args) throws Exception {
		new Connection().setCommand("cd ble/tcp_server/client_sr\n");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			Connection.main(args);
		} finally {
			// Restored in finally so a thrown JSchException does not leave System.out redirected
			// for later tests.
			System.setOut(old);
		}
		StringBuilder got = new StringBuilder();
		for (String line : out.toString().split("\r\n")) {
			int i = line.indexOf("LinClient got ");
			if (i >= 0) {
				// 14 is the length of "LinClient got ", so "x LinClient got [1]" yields "[1]".
				got.append(line.substring(i + 14)).append("\n");
			}
		}
		return got.toString();
	}

	@Test
	public void action1SendsQuotedFileName() throws Exception {
		assertEquals("[127.0.0.1]\n[1]\n[it's a.txt]\n",
				run("127.0.0.1", "1", "it's a.txt", "AA:BB:CC:DD:EE:FF", "-60"));
	}

	@Test
	public void action2() throws Exception {
		assertEquals("[127.0.0.1]\n[2]\n",
				run("127.0.0.1", "2", "data.txt", "AA:BB:CC:DD:EE:FF", "-60"));
	}

	@Test
	public void action3SendsFileMacAndRssi() throws Exception {
		assertEquals("[127.0.0.1]\n[3]\n[data.txt]\n[AA:BB:CC:DD:EE:FF]\n[-60]\n",
				run("127.0.0.1", "3", "data.txt", "AA:BB:CC:DD:EE:FF", "-60"));
	}

	@Test
	public void action4SendsMac() throws Exception {
		assertEquals("[127.0.0.1]\n[4]\n[AA:BB:CC:DD:EE:FF]\n",
				run("127.0.0.1", "4", "data.txt", "AA:BB:CC:DD:EE:FF", "-60"));
	}

	@Test(expected = com.jcraft.jsch.JSchException.class)
	public void unknownHostKeyIsRefused() throws Exception {
		// The host is named differently from the other tests, and the test expects JSch to refuse
		// the connection.
		run("localhost", "2", "data.txt", "AA:BB:CC:DD:EE:FF", "-60");
	}

	@Test
	public void unknownActionRunsNothing() throws Exception {
		// An empty string means no marker line was printed.
		assertEquals("", run("127.0.0.1", "9", "data.txt", "AA:BB:CC:DD:EE:FF", "-60"));
	}
}
