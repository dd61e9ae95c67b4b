package com.melvero.motuo;

/** The tutorial race, started from the help screen; it runs in the same race host. */
public class Moto3DTeachActivity extends Moto3DActivity {
}
