/*
 * Typed list of Comment objects, adding nothing to ArrayList's behaviour.
 */
package com.bratetec.model.collection;

import com.bratetec.model.Comment;

import java.util.ArrayList;

public class Comments extends ArrayList<Comment>{
}
