/*
 * Supplies GetReaderMarketingNameUseCase objects through Dagger's Factory contract. The factory
 * holds one provider of IdentityModel. On each get() it goes through createInstance to
 * newInstance, which passes a freshly fetched IdentityModel to the use case constructor, so every
 * call yields a new use case. Whether the IdentityModel itself is shared depends on the provider.
 * Each method marks one of 8 coverage slots in the class's shared probe array.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetReaderMarketingNameUseCase_Factory implements Factory<GetReaderMarketingNameUseCase> {
  /**
   * A provider rather than an IdentityModel, so resolution waits until an instance is requested.
   */
  private final Provider<IdentityModel> identityModelProvider;

  public GetReaderMarketingNameUseCase_Factory(Provider<IdentityModel> identityModelProvider) {
    boolean[] probes = (boolean[]) GetReaderMarketingNameUseCase_Factory_Probes.get();
    probes[0] = true;
    this.identityModelProvider = identityModelProvider;
    probes[1] = true;
  }

  public static GetReaderMarketingNameUseCase_Factory create(
      Provider<IdentityModel> identityModelProvider) {
    boolean[] probes = (boolean[]) GetReaderMarketingNameUseCase_Factory_Probes.get();
    // Equivalent to calling the constructor; probe 2 marks that this static path was taken.
    GetReaderMarketingNameUseCase_Factory factory = new GetReaderMarketingNameUseCase_Factory(identityModelProvider);
    probes[2] = true;
    return factory;
  }

  public static GetReaderMarketingNameUseCase newInstance(IdentityModel identityModel) {
    boolean[] probes = (boolean[]) GetReaderMarketingNameUseCase_Factory_Probes.get();
    // Wraps the given IdentityModel without checking it, so a null is passed on unchanged to the
    // use case.
    GetReaderMarketingNameUseCase getReaderMarketingNameUseCase = new GetReaderMarketingNameUseCase(identityModel);
    probes[3] = true;
    return getReaderMarketingNameUseCase;
  }

  @Override // javax.inject.Provider
  public GetReaderMarketingNameUseCase get() {
    boolean[] probes = (boolean[]) GetReaderMarketingNameUseCase_Factory_Probes.get();
    probes[6] = true;
    // Probe 7 is reached only when createInstance returns normally.
    GetReaderMarketingNameUseCase createInstance = createInstance();
    probes[7] = true;
    return createInstance;
  }

  public GetReaderMarketingNameUseCase createInstance() {
    boolean[] probes = (boolean[]) GetReaderMarketingNameUseCase_Factory_Probes.get();
    probes[4] = true;
    // The provider is queried here on each call, not once in the constructor.
    GetReaderMarketingNameUseCase newInstance = newInstance(this.identityModelProvider.get());
    probes[5] = true;
    return newInstance;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Requests the 8-slot probe array from the JaCoCo runtime; the three parameters are ignored.
    return Offline.getProbes(-8607068354558609653L, "com/fenvevo/merchant/reader/usecase/GetReaderMarketingNameUseCase_Factory", 8);
  }
}
