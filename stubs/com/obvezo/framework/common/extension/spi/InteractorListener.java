/* Stand-in for the host application's API. */
package com.obvezo.framework.common.extension.spi;

import com.obvezo.framework.common.extension.interaction.InteractorEvent;

public interface InteractorListener {

	void onInteractorEvent(InteractorEvent interactorEvent);
}
