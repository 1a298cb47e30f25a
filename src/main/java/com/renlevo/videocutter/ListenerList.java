package com.renlevo.videocutter;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners of one kind, each told of an event through a FireHandler.
 */
public class ListenerList<L> {
	private final List<L> listenerList = new ArrayList<L>();

	public interface FireHandler<L> {
		void fireEvent(L listener);
	}

	public void add(L listener) {
		listenerList.add(listener);
	}

	public void remove(L listener) {
		listenerList.remove(listener);
	}

	public void fireEvent(FireHandler<L> fireHandler) {
		for (L listener : new ArrayList<L>(listenerList)) {
			fireHandler.fireEvent(listener);
		}
	}
}
