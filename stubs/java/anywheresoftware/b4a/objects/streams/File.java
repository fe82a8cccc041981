// Stand-in for the runtime's File keyword: the app and assets folders and text, map and stream access.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class File {
	/** The folder that holds the program's classes. */
	public String getDirApp() {
		try {
			return new java.io.File(File.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The classpath folder Files/ of the main resources. */
	public String getDirAssets() {
		return new java.io.File(getDirApp(), "Files").getPath();
	}

	public String GetUri(String dir, String file) {
		return new java.io.File(dir, file).toURI().toString();
	}

	public boolean Exists(String dir, String file) {
		return new java.io.File(dir, file).exists();
	}

	public boolean Delete(String dir, String file) {
		return new java.io.File(dir, file).delete();
	}

	public String ReadString(String dir, String file) throws IOException {
		return Files.readString(new java.io.File(dir, file).toPath());
	}

	public void WriteString(String dir, String file, String text) throws IOException {
		Files.writeString(new java.io.File(dir, file).toPath(), text);
	}

	public ObjectWrapper<InputStream> OpenInput(String dir, String file) throws IOException {
		return new ObjectWrapper<>(new FileInputStream(new java.io.File(dir, file)));
	}

	public ObjectWrapper<OutputStream> OpenOutput(String dir, String file, boolean append) throws IOException {
		return new ObjectWrapper<>(new FileOutputStream(new java.io.File(dir, file), append));
	}

	public Map ReadMap(String dir, String file) throws IOException {
		Properties p = new Properties();
		try (Reader r = new InputStreamReader(OpenInput(dir, file).getObject(), StandardCharsets.UTF_8)) {
			p.load(r);
		}
		Map m = new Map();
		m.getObject().putAll(p);
		return m;
	}

	public void WriteMap(String dir, String file, Map map) throws IOException {
		Properties p = new Properties();
		map.getObject().forEach((k, v) -> p.setProperty(String.valueOf(k), String.valueOf(v)));
		try (Writer w = new OutputStreamWriter(OpenOutput(dir, file, false).getObject(), StandardCharsets.UTF_8)) {
			p.store(w, null);
		}
	}

	public static class TextReaderWrapper {
		private BufferedReader reader;

		public void Initialize(InputStream in) {
			reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		}

		public String ReadAll() throws IOException {
			StringWriter all = new StringWriter();
			reader.transferTo(all);
			return all.toString();
		}

		public void Close() throws IOException {
			reader.close();
		}
	}

	public static class TextWriterWrapper {
		private Writer writer;

		public void Initialize(OutputStream out) {
			writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
		}

		public void Write(String text) throws IOException {
			writer.write(text);
		}

		public void Flush() throws IOException {
			writer.flush();
		}

		public void Close() throws IOException {
			writer.close();
		}
	}
}
