/*
 * Typed list of MyActivity objects, adding nothing to ArrayList.
 */
package com.bratetec.model.collection;

import com.bratetec.model.MyActivity;

import java.util.ArrayList;

public class MyActivities extends ArrayList<MyActivity> {
}
