/*
 * Typed list of Account objects, with no behaviour beyond ArrayList.
 */
package com.bratetec.model.collection;

import com.bratetec.model.Account;

import java.util.ArrayList;

public class Accounts extends ArrayList<Account> {
}
