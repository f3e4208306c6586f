/*
 * Sets GameCardUi's formatter field from a provider; injectMembers rejects a null instance with an
 * exception, while injectFormatter sets the field without that check.
 */
package com.bratetec.app.challenge.ui;

import dagger.MembersInjector;

import com.bratetec.biz.formatter.PropertyFormatter;

import javax.inject.Provider;

public final class GameCardUi_MembersInjector implements MembersInjector<GameCardUi> {
  private final Provider<PropertyFormatter> formatterProvider;

  public GameCardUi_MembersInjector(Provider<PropertyFormatter> formatterProvider) {
    // This is a Java assertion, so it checks nothing unless assertions are enabled.
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<GameCardUi> create(
      Provider<PropertyFormatter> formatterProvider) {
    return new GameCardUi_MembersInjector(formatterProvider);
  }

  @Override
  public final void injectMembers(GameCardUi instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() again on each injection; whether that returns a shared instance depends on the
    // provider.
    instance.formatter = formatterProvider.get();
  }

  public static void injectFormatter(
      GameCardUi instance, Provider<PropertyFormatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }
}
