/*
 * Sets the presenter and adapterProgress fields on a ListProgressPesertaFragment that has already
 * been constructed. injectMembers draws one value from each stored provider and passes it to the
 * matching static setter, presenter before adapter. The setters are static, so a single field can
 * be assigned without creating the injector.
 */
package com.studio.nurulfikri.features.progresspeserta;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListProgressPesertaFragment_MembersInjector
    implements MembersInjector<ListProgressPesertaFragment> {
  private final Provider<ListProgressPesertaPresenter> presenterProvider;

  private final Provider<ListProgressPesertaAdapter> adapterProgressProvider;

  public ListProgressPesertaFragment_MembersInjector(
      Provider<ListProgressPesertaPresenter> presenterProvider,
      Provider<ListProgressPesertaAdapter> adapterProgressProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProgressProvider = adapterProgressProvider;
  }

  public static MembersInjector<ListProgressPesertaFragment> create(
      Provider<ListProgressPesertaPresenter> presenterProvider,
      Provider<ListProgressPesertaAdapter> adapterProgressProvider) {
    return new ListProgressPesertaFragment_MembersInjector(
        presenterProvider, adapterProgressProvider);
  }

  @Override
  public void injectMembers(ListProgressPesertaFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapterProgress(instance, adapterProgressProvider.get());
  }

  public static void injectPresenter(ListProgressPesertaFragment instance,
      ListProgressPesertaPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapterProgress(ListProgressPesertaFragment instance,
      ListProgressPesertaAdapter adapterProgress) {
    // Direct field write without checks: a null adapter is stored unchanged, and the fragment's
    // adapterProgress field needs at least package visibility for this to compile.
    instance.adapterProgress = adapterProgress;
  }
}
