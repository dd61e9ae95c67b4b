/* Stand-in for the vendor ranking client's callback interface (com.nortetra.doAction), absent from the sources. */
package com.nortetra.doAction.activity;

public interface IActivitySwitchDo {
	void doActivitySwitch(int type, boolean open);
}
