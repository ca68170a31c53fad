/*
 * Assigns a ListUserAdapter to a UserSearchFragment's adapterUser field, pulling the adapter from
 * the stored provider each time injectMembers runs.
 */
package com.studio.nurulfikri.features.search.user;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSearchFragment_MembersInjector
    implements MembersInjector<UserSearchFragment> {
  private final Provider<ListUserAdapter> adapterUserProvider;

  public UserSearchFragment_MembersInjector(Provider<ListUserAdapter> adapterUserProvider) {
    this.adapterUserProvider = adapterUserProvider;
  }

  public static MembersInjector<UserSearchFragment> create(
      Provider<ListUserAdapter> adapterUserProvider) {
    return new UserSearchFragment_MembersInjector(adapterUserProvider);
  }

  @Override
  public void injectMembers(UserSearchFragment instance) {
    // Only one field is injected, so a provider failure leaves the fragment's adapterUser
    // unchanged.
    injectAdapterUser(instance, adapterUserProvider.get());
  }

  public static void injectAdapterUser(
      UserSearchFragment instance, ListUserAdapter adapterUser) {
    // This is a direct write with no check, and it can be used to set an adapter without the
    // provider.
    instance.adapterUser = adapterUser;
  }
}
