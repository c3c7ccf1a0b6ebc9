/*
 * Keeps one registry per component key in a shared static list, and exposes the registry for the
 * current key as the singleton. getInstance resolves the key and reuses the cached instance while
 * its key still matches. Otherwise it calls findOrCreate under the class lock and attaches a fresh
 * listener. Defaults are built and initialized once, when the class loads. activateWindow brings
 * the active book's window, or else the first window, to the front.
 */
package com.tf.calc.view;

import java.awt.Frame;
import java.util.Map;

/**
 * DocumentRegistry
 * 
 */
public class CalcDocumentRegistry extends com.tf.cvcalc.view.BookRegistry {
	
	public static com.tf.calc.doc.CalcDefaults defaults;
	
	static {
		defaults = new com.tf.calc.doc.CalcDefaults();
		defaults.initialize();
	}
	
	
	/**
	 * @return the SINGLETON instance for BookRegister.
	 */
	public static com.tf.cvcalc.doc.DocumentRegister getInstance() {
		String key = com.tf.common.manager.ComponentKeys.resolve("@@TFCALC@@");

		com.tf.cvcalc.doc.DocumentRegister found = instance;
		// The unlocked check skips locking while the key is unchanged. The check inside the lock
		// stops two threads from both replacing the instance.
		if (found == null || !(found.getKey().equals(key))) {
			synchronized (CalcDocumentRegistry.class) {
				if (instance == null || !(instance.getKey().equals(key))) {
					instance = findOrCreate(key);
					// A new listener is set even when findOrCreate returns a registry that already
					// existed.
					instance.setListener(new CalcRegisterListener());
				}
				found = instance;
			}
		}

		return found;
		
	}

	/**
	 * get or create the Register instance.
	 * 
	 * @param key
	 * 
	 * @return
	 */
	public synchronized static com.tf.cvcalc.doc.DocumentRegister findOrCreate(String key) {
		// A static synchronized method locks the same class object as getInstance, so scanning and
		// appending cannot interleave. The first registry whose key matches wins.
		int size = documents.size();
		for (int i = 0; i < size; i++) {
			com.tf.cvcalc.doc.DocumentRegister t = documents.get(i);
			if (t.getKey().equals(key)) 
				return t;
		}

		CalcDocumentRegistry registry = new CalcDocumentRegistry(key);
		// Appending makes later calls with the same key find this registry.
		documents.add(registry);

		return registry;
	}



	/** Constructor */
	protected CalcDocumentRegistry(String key) {
		super(key);
	}


	/**
	 * Activates book window.
	 */
	@Override
	public void activateWindow() {
		com.tf.cvcalc.doc.BookHandle book = getActiveBookHandle();
		com.tf.cvcalc.view.BookWindow window = null;
		
		if (book != null) {
			window = ((com.tf.cvcalc.view.WindowBookHandle)book).getWindow();
		} else if (getWindowCount() > 0) {
			window = getWindow(0);
		}
		
		Frame frame = com.tf.cvcalc.view.chart.util.FrameUtils.getFrame(window);
		if (frame != null) {
			if (!frame.isVisible()) {
				frame.setVisible(true);
				// Only a frame that was hidden gets the activeBook event, whose old value is null.
				window.propertyChange(
						new com.tf.cvcalc.base.CalcPropertyChangeEvent(window,
								"activeBook", null, window.getBook()));
			} else if (frame.getState() == Frame.ICONIFIED) {
				// A visible but minimized frame is restored instead.
				frame.setState(Frame.NORMAL);
			}
		}
	}
	
	@Override
	protected com.tf.cvcalc.view.AcceleratorKeys createUiView() {
		return new PlatformAcceleratorKeys();
	}

	@Override
	protected Map createUiMap() {
		if (com.tf.common.manager.PlatformManager.usesAlternateUiMap()) {
			return com.tf.calc.view.ui.AlternateUiMapFactory.INSTANCE.create(getUiResources());
		} else {
			return com.tf.calc.view.ui.DefaultUiMapFactory.INSTANCE.create(getUiResources());
		}
	}

}
