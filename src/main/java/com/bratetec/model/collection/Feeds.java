/*
 * Typed list of Feed objects; every operation comes from ArrayList.
 */
package com.bratetec.model.collection;

import com.bratetec.model.Feed;

import java.util.ArrayList;

public class Feeds extends ArrayList<Feed>{
}
