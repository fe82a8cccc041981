// Stand-in for the runtime's AsyncStreams: a reader thread that raises <prefix>_newdata, _terminated
// and _error on the JavaFX thread, and writes that go straight out.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import javafx.application.Platform;

public class AsyncStreams {
	private InputStream in;
	private OutputStream out;

	public void Initialize(BA ba, InputStream in, OutputStream out, String prefix) {
		this.in = in;
		this.out = out;
		Thread reader = new Thread(() -> {
			byte[] buffer = new byte[1024];
			try {
				int n;
				while ((n = in.read(buffer)) >= 0) {
					byte[] data = Arrays.copyOf(buffer, n);
					raise(ba, in, prefix + "_newdata", data);
				}
				raise(ba, in, prefix + "_terminated");
			} catch (IOException e) {
				Common.lastException = e;
				raise(ba, in, prefix + "_error");
			}
		}, "AsyncStreams");
		reader.setDaemon(true);
		reader.start();
	}

	/** Raises the event unless this stream was closed or replaced meanwhile. */
	private void raise(BA ba, InputStream from, String event, Object... params) {
		Platform.runLater(() -> {
			if (in == from)
				ba.raiseEvent(this, event, params);
		});
	}

	public void Write(byte[] data) throws IOException {
		if (out != null) {
			out.write(data);
			out.flush();
		}
	}

	public void Close() throws IOException {
		InputStream closing = in;
		in = null;
		out = null;
		if (closing != null)
			closing.close();
	}
}
