// Stand-in for a vendor dual-SIM helper (android.telephony.TelephonyManager2) that some
// handsets ship and the SDK lacks. It reports the MCC+MNC of the SIM from the system property
// the phone process sets, or null when there is none (no SIM: operator 0).
package android.telephony;

public class TelephonyManager2 {
	public static String getSimOperator() {
		String numeric = System.getProperty("gsm.sim.operator.numeric");
		return numeric == null || numeric.length() == 0 ? null : numeric;
	}
}
