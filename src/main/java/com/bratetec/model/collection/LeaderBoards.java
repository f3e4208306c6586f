/*
 * Typed list of LeaderBoard objects; all behaviour is inherited from ArrayList.
 */
package com.bratetec.model.collection;

import com.bratetec.model.LeaderBoard;

import java.util.ArrayList;

public class LeaderBoards extends ArrayList<LeaderBoard> {
}
