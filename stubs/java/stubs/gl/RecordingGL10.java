// Stand-in for the device's OpenGL ES 1.0 surface (javax.microedition.khronos.opengles.GL10): nothing
// is rendered; every call is recorded as "name(arg,...)" and glGenTextures hands out 1, 2, 3, ...
// The README's start and the tests draw the real GameRenderer / GameMenu frames into it.
package stubs.gl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class RecordingGL10 implements InvocationHandler {
	public final List<String> calls = new ArrayList<String>();
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	private int nextTexture = 1;

	@Override
	public Object invoke(Object proxy, Method m, Object[] args) {
		if (m.getDeclaringClass() == Object.class) {
			return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? hashCode() : "RecordingGL10";
		}
		if (m.getName().equals("glGenTextures")) {
			int[] ids = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				ids[(Integer) args[2] + i] = nextTexture++;
			}
		}
		StringBuilder s = new StringBuilder(m.getName()).append('(');
		for (int i = 0; args != null && i < args.length; i++) {
			Object a = args[i];
			s.append(i > 0 ? "," : "").append(a instanceof Buffer || (a != null && a.getClass().isArray()) ? a.getClass().getSimpleName() : a);
		}
		synchronized (calls) {
			calls.add(s.append(')').toString());
		}
		Class<?> r = m.getReturnType();
		// glGetString gives null here, unlike a real GL10, which returns text for names such as
		// GL_VERSION.
		return r == int.class ? 0 : r == boolean.class ? false : r == float.class ? 0f : null;
	}

	/** The recorded calls starting with prefix, e.g. "glBindTexture(3553,". */
	public List<String> calls(String prefix) {
		List<String> out = new ArrayList<String>();
		synchronized (calls) {
			for (String c : calls) {
				if (c.startsWith(prefix)) {
					out.add(c);
				}
			}
		}
		return out;
	}
}
