/*
 * Receives the service's raw result and debug-event bundles.
 */
package com.solvatec.odp.svc.blendr;

import android.os.Bundle;

public interface BlendrDebugListener {
	void onResult(Bundle result);

	void onDebugEvent(Bundle event);
}
