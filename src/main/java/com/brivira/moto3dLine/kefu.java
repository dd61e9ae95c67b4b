package com.brivira.moto3dLine;

import com.a.textfilter.GlobalConfig;

/**
 * Customer service: shows the service phone line, on the events screen's layout.
 */
public class kefu extends Activities {
	String text() {
		return GlobalConfig.customerServicePhone;
	}
}
