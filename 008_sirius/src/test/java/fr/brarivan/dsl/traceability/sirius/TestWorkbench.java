package fr.brarivan.dsl.traceability.sirius;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.internal.Workbench;
import org.osgi.framework.BundleContext;

/** Test fixture (also used by the tests of 003, 004, 009 and 011): what the code asks of a workbench that is not running. */
public final class TestWorkbench {

	private TestWorkbench() {
	}

	/** The code asks the workbench for its display only: give it one on the default display. */
	public static void fake() throws Exception {
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		Workbench workbench = (Workbench) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe,
				Workbench.class);
		Field display = Workbench.class.getDeclaredField("display");
		display.setAccessible(true);
		display.set(workbench, Display.getDefault());
		Field instance = Workbench.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, workbench);
	}

	/** A drop event on the widget: SWT builds drop events from its package-private DNDEvent only. */
	public static DropTargetEvent dropEvent(Widget widget) throws Exception {
		Class<?> dndEvent = Class.forName("org.eclipse.swt.dnd.DNDEvent");
		Constructor<?> constructor = dndEvent.getDeclaredConstructor();
		constructor.setAccessible(true);
		Event event = (Event) constructor.newInstance();
		event.widget = widget;
		return DropTargetEvent.class.getConstructor(dndEvent).newInstance(event);
	}

	/** The context that an activator's start gets when OSGi is not running: it answers null. */
	public static BundleContext bundleContext() {
		return (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> null);
	}
}
