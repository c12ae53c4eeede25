/*
 * Renders the running home screen as text using reflection alone. print reads the workspace and
 * hotseat from the scene, printItems gathers each page's item infos through collectInfos, and
 * describe turns each info into one line of kind, title, cell, span and component. call and field
 * look up members by name through the class chain and return null on any failure, so a missing
 * part of the scene prints as absent instead of throwing.
 */
package com.milarix.launcher.start;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Prints what the running home screen holds, read from the scene graph the launcher built: each
 * workspace page's items (title, cell, span), the hotseat, folders with their contents, widgets,
 * and the current page. It walks the nodes by their public members (children, item info), so it
 * needs no more of the app than the running scene.
 */
public class HomeScreenPrinter {

	public static String print(Object scene) {
		StringBuilder out = new StringBuilder();
		Object launcherView = call(scene, "getWorkspace");
		Object workspace = call(launcherView, "getWorkspace");
		Object hotseat = call(launcherView, "getHotseat");
		// launcherView may be null; call then returns null as well, which lands here.
		if (workspace == null) {
			return "no workspace in the scene " + scene + "\n";
		}
		// toInt gives -1 for a missing result, so the page loop then runs no times.
		int pages = toInt(call(workspace, "getPageCount"));
		int current = toInt(call(workspace, "getCurrentPage"));
		out.append("Home screen: ").append(pages).append(" page(s), current page ").append(current).append('\n');
		for (int p = 0; p < pages; p++) {
			Object page = call(workspace, "getPage", p);
			out.append("Page ").append(p).append(p == current ? " (current)" : "").append(":\n");
			printItems(page, out, "  ");
		}
		out.append("Hotseat:\n");
		if (hotseat != null) {
			printItems(hotseat, out, "  ");
		}
		return out.toString();
	}

	private static void printItems(Object root, StringBuilder out, String indent) {
		List<Object> infos = new ArrayList<>();
		collectInfos(root, infos, new LinkedHashSet<>());
		if (infos.isEmpty()) {
			out.append(indent).append("(empty)\n");
		}
		for (Object info : infos) {
			out.append(indent).append(describe(info)).append('\n');
			// Infos that have a contents collection get those entries listed four spaces deeper.
			Object contents = field(info, "contents");
			if (contents instanceof Collection) {
				for (Object child : (Collection<?>) contents) {
					out.append(indent).append("    ").append(describe(child)).append('\n');
				}
			}
		}
	}

	private static void collectInfos(Object node, List<Object> infos, Set<Object> seen) {
		// The seen set stops a node from being walked twice if it is reached again.
		if (node == null || !seen.add(node)) {
			return;
		}
		Object info = call(node, "getItemInfo");
		if (info == null) {
			info = call(node, "getInfo");
		}
		// Any info with a cellX field counts as an item: it is kept once, and its children are not
		// walked.
		if (info != null && field(info, "cellX") != null) {
			if (!infos.contains(info)) {
				infos.add(info);
			}
			return;
		}
		Object children = call(node, "getChildren");
		if (children instanceof Collection) {
			for (Object child : new ArrayList<Object>((Collection<?>) children)) {
				collectInfos(child, infos, seen);
			}
		}
	}

	static String describe(Object info) {
		String kind = info.getClass().getSimpleName();
		String title = String.valueOf(field(info, "title"));
		StringBuilder s = new StringBuilder();
		s.append(kindName(kind)).append(" \"").append(title).append("\" cell (")
				.append(field(info, "cellX")).append(',').append(field(info, "cellY")).append(')');
		Object spanX = field(info, "spanX"), spanY = field(info, "spanY");
		// A span is shown only when one side exceeds 1; a missing spanY counts as -1.
		if (spanX != null && (toInt(spanX) > 1 || toInt(spanY) > 1)) {
			s.append(" span ").append(spanX).append('x').append(spanY);
		}
		Object intent = field(info, "intent");
		if (intent != null) {
			Object component = call(intent, "getComponent");
			if (component != null) {
				s.append(" ").append(call(component, "flattenToShortString"));
			}
		}
		return s.toString();
	}

	private static String kindName(String simpleName) {
		// The checks run in order, so a name holding both Folder and Widget reads as folder.
		if (simpleName.contains("Folder")) return "folder";
		if (simpleName.contains("Widget")) return "widget";
		if (simpleName.contains("Dash")) return "app stub";
		return "icon";
	}

	static int toInt(Object o) {
		return o instanceof Number ? ((Number) o).intValue() : -1;
	}

	static Object call(Object target, String name, Object... args) {
		if (target == null) {
			return null;
		}
		// The first method with the right name and argument count wins, searching the subclass
		// before its superclasses. Boxed arguments, such as getPage's page index, are unboxed by
		// invoke.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (!m.getName().equals(name) || m.getParameterCount() != args.length) {
					continue;
				}
				try {
					m.setAccessible(true);
					return m.invoke(target, args);
				} catch (ReflectiveOperationException | IllegalArgumentException e) {
					// A failed call, including one whose method threw, gives null just like a
					// missing method.
					return null;
				}
			}
		}
		return null;
	}

	static Object field(Object target, String name) {
		// target must not be null. A null result does not tell a missing field apart from a field
		// that holds null.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				return null;
			}
		}
		return null;
	}
}
