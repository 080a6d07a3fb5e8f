/*
 * Dagger factory for ConnectUSBCardReaderUseCase, which depends on a CardReaderSetupController, a
 * ToggleSoloUsbModeUseCase, an EnableCardReaderPaymentOptionUseCase and an EventBusWrapper. The
 * factory keeps a provider for each and resolves all four only inside get, passing them to
 * newInstance, which calls the use case constructor directly. create just wraps the providers in a
 * new factory, and nothing is cached, so every get call yields a new use case. Each method records
 * progress in an eight-slot coverage array taken from the class's probe holder.
 */
package com.fenvevo.merchant.reader.plugandplay;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class ConnectUSBCardReaderUseCase_Factory implements Factory<ConnectUSBCardReaderUseCase> {
   /**
    * The four provider fields are final and set once in the constructor; their order matches the
    * parameter order of the use case constructor.
    */
   private final Provider<CardReaderSetupController> cardReaderSetupControllerProvider;
   private final Provider<ToggleSoloUsbModeUseCase> toggleSoloUsbModeUseCaseProvider;
   private final Provider<EnableCardReaderPaymentOptionUseCase> enableCardReaderPaymentOptionUseCaseProvider;
   private final Provider<EventBusWrapper> eventBusWrapperProvider;

   public ConnectUSBCardReaderUseCase_Factory(Provider<CardReaderSetupController> cardReaderSetupControllerProvider, Provider<ToggleSoloUsbModeUseCase> toggleSoloUsbModeUseCaseProvider, Provider<EnableCardReaderPaymentOptionUseCase> enableCardReaderPaymentOptionUseCaseProvider, Provider<EventBusWrapper> eventBusWrapperProvider) {
      boolean[] probes = (boolean[]) ConnectUSBCardReaderUseCase_FactoryProbes.get();
      probes[0] = true;
      this.cardReaderSetupControllerProvider = cardReaderSetupControllerProvider;
      this.toggleSoloUsbModeUseCaseProvider = toggleSoloUsbModeUseCaseProvider;
      this.enableCardReaderPaymentOptionUseCaseProvider = enableCardReaderPaymentOptionUseCaseProvider;
      this.eventBusWrapperProvider = eventBusWrapperProvider;
      probes[1] = true;
   }

   public static ConnectUSBCardReaderUseCase_Factory create(Provider<CardReaderSetupController> cardReaderSetupControllerProvider, Provider<ToggleSoloUsbModeUseCase> toggleSoloUsbModeUseCaseProvider, Provider<EnableCardReaderPaymentOptionUseCase> enableCardReaderPaymentOptionUseCaseProvider, Provider<EventBusWrapper> eventBusWrapperProvider) {
      boolean[] probes = (boolean[]) ConnectUSBCardReaderUseCase_FactoryProbes.get();
      ConnectUSBCardReaderUseCase_Factory factory = new ConnectUSBCardReaderUseCase_Factory(cardReaderSetupControllerProvider, toggleSoloUsbModeUseCaseProvider, enableCardReaderPaymentOptionUseCaseProvider, eventBusWrapperProvider);
      probes[2] = true;
      return factory;
   }

   /**
    * Static so code that already holds the four dependencies can build the use case without
    * providers; the argument order has to stay in step with the use case constructor.
    */
   public static ConnectUSBCardReaderUseCase newInstance(CardReaderSetupController cardReaderSetupController, ToggleSoloUsbModeUseCase toggleSoloUsbModeUseCase, EnableCardReaderPaymentOptionUseCase enableCardReaderPaymentOptionUseCase, EventBusWrapper eventBusWrapper) {
      boolean[] probes = (boolean[]) ConnectUSBCardReaderUseCase_FactoryProbes.get();
      ConnectUSBCardReaderUseCase useCase = new ConnectUSBCardReaderUseCase(cardReaderSetupController, toggleSoloUsbModeUseCase, enableCardReaderPaymentOptionUseCase, eventBusWrapper);
      probes[3] = true;
      return useCase;
   }

   @Override
   public ConnectUSBCardReaderUseCase get() {
      boolean[] probes = (boolean[]) ConnectUSBCardReaderUseCase_FactoryProbes.get();
      probes[4] = true;
      // Providers are queried left to right, setup controller first and event bus last; if one
      // throws, the later ones are never called and slot 5 stays unset.
      ConnectUSBCardReaderUseCase useCase = newInstance(this.cardReaderSetupControllerProvider.get(), this.toggleSoloUsbModeUseCaseProvider.get(), this.enableCardReaderPaymentOptionUseCaseProvider.get(), this.eventBusWrapperProvider.get());
      probes[5] = true;
      return useCase;
   }

   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(7576259865484063858L,
              "com/fenvevo/merchant/reader/plugandplay/ConnectUSBCardReaderUseCase_Factory", 8);
   }
}
