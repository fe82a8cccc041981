// Stand-in for the runtime's serial library: the system's serial ports through jssc.
package anywheresoftware.b4j.serial;

import anywheresoftware.b4a.objects.collections.List;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortList;

public class Serial {
	private SerialPort port;

	/** Starts with no port; this library raises no events. */
	public void Initialize(String eventName) {
		port = null;
	}

	public List ListPorts() {
		return new List(new java.util.ArrayList<>(Arrays.asList(SerialPortList.getPortNames())));
	}

	public void Open(String name) throws SerialPortException {
		port = new SerialPort(name);
		port.openPort();
	}

	public void SetParams(int baudRate, int dataBits, int stopBits, int parity) throws SerialPortException {
		port.setParams(baudRate, dataBits, stopBits, parity);
	}

	public InputStream GetInputStream() {
		SerialPort p = port;
		return new InputStream() {
			public int read() throws IOException {
				byte[] one = new byte[1];
				return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
			}

			/** Waits for data; a port closed here ends the stream, a port lost on the way is an error. */
			public int read(byte[] b, int off, int len) throws IOException {
				try {
					int n;
					while ((n = Math.min(len, p.getInputBufferBytesCount())) == 0)
						Thread.sleep(10);
					System.arraycopy(p.readBytes(n), 0, b, off, n);
					return n;
				} catch (SerialPortException e) {
					if (!p.isOpened())
						return -1;
					throw new IOException(e);
				} catch (InterruptedException e) {
					return -1;
				}
			}
		};
	}

	public OutputStream GetOutputStream() {
		SerialPort p = port;
		return new OutputStream() {
			public void write(int b) throws IOException {
				write(new byte[] {(byte) b}, 0, 1);
			}

			public void write(byte[] b, int off, int len) throws IOException {
				try {
					p.writeBytes(Arrays.copyOfRange(b, off, off + len));
				} catch (SerialPortException e) {
					throw new IOException(e);
				}
			}
		};
	}

	public void Close() throws SerialPortException {
		if (port != null && port.isOpened())
			port.closePort();
	}
}
