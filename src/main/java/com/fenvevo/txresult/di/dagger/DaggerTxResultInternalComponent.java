/*
 * Builds the object graph that fills the view-model factory field of the success and failed
 * transaction fragments. Every outside dependency comes from a parent TxResultComponent, plus an
 * Android Context. Callers get a Factory from factory(), and its create() null-checks both inputs
 * and returns a TxResultInternalComponentImpl. The inject methods on that object build the needed
 * use cases and view-model factory on each call and hand the result to the fragment's members
 * injector. Nothing is cached, so each injection gets fresh objects. Each class records reached
 * points in a JaCoCo coverage probe array taken from a lazily loaded holder.
 */
package com.fenvevo.txresult.di.dagger;

import android.content.Context;

import com.fenvevo.txresult.api.di.dagger.TxResultComponent;
import com.fenvevo.txresult.failed.TransactionFailedFragment;
import com.fenvevo.txresult.failed.TransactionFailedFragment_MembersInjector;
import com.fenvevo.txresult.failed.TransactionFailedViewModel;
import com.fenvevo.txresult.success.TransactionSuccessFragment;
import com.fenvevo.txresult.success.TransactionSuccessFragment_MembersInjector;
import com.fenvevo.txresult.success.TransactionSuccessViewModel;
import com.fenvevo.txresult.usecase.PrintReceiptUseCase;
import com.fenvevo.txresult.usecase.SetupPrintingUseCase;

import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class DaggerTxResultInternalComponent {
/**
 * Returns a new Factory on every call, and sets index 2 of the outer class's probe array once that
 * object exists.
 */
public static TxResultInternalComponent.Factory factory() {
boolean[] probes = (boolean[]) DaggerTxResultInternalComponentProbes.get();
Factory factory = new Factory();
probes[2] = true;
return factory;
}

/**
 * Asks the JaCoCo offline runtime for this class's probe array of 3 flags, keyed by the fixed id
 * and class name. The holder class calls this once and keeps the result. The lookup, name and type
 * arguments are not read.
 */
public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-3151677660483145219L, "com/fenvevo/txresult/di/dagger/DaggerTxResultInternalComponent", 3);
    }

/**
 * Private and stores nothing, so the outer class only holds the static factory() and the nested
 * types.
 */
private DaggerTxResultInternalComponent() {
boolean[] probes = (boolean[]) DaggerTxResultInternalComponentProbes.get();
probes[0] = true;
probes[1] = true;
}

public static final class Factory implements TxResultInternalComponent.Factory {
private Factory() {
boolean[] probes = (boolean[]) DaggerTxResultInternalComponentFactoryProbes.get();
probes[0] = true;
}

@Override
public TxResultInternalComponent create(Context context, TxResultComponent txResultComponent) {
boolean[] probes = (boolean[]) DaggerTxResultInternalComponentFactoryProbes.get();
probes[1] = true;
// Both checks run before construction, so a null context or parent component fails here with a
// NullPointerException rather than later inside a provision method.
Preconditions.checkNotNull(context);
probes[2] = true;
Preconditions.checkNotNull(txResultComponent);
probes[3] = true;
TxResultInternalComponentImpl txResultInternalComponentImpl = new TxResultInternalComponentImpl(txResultComponent, context);
probes[4] = true;
return txResultInternalComponentImpl;
}

/**
 * Same probe lookup as the outer class, with 5 flags covering this Factory's constructor and
 * create().
 */
public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(3481803261659231611L, "com/fenvevo/txresult/di/dagger/DaggerTxResultInternalComponent$Factory", 5);
    }
}

/**
 * Keeps the parent component and the context for its whole life and reads from them each time an
 * injection needs a dependency.
 */
public static final class TxResultInternalComponentImpl implements TxResultInternalComponent {
private final TxResultInternalComponentImpl txResultInternalComponentImpl;

  private final TxResultComponent txResultComponent;

private final Context context;

private TransactionSuccessViewModel.TransactionSuccessViewModelFactory transactionSuccessViewModelFactory() {
boolean[] probes = (boolean[]) DaggerTxResultInternalComponentImplProbes.get();
// Arguments are evaluated left to right: txResultApi is checked first, then a SetupPrintingUseCase
// and a separate PrintReceiptUseCase are built, and the failure reason mapper is checked last.
// Because setupPrintingUseCase() builds its own PrintReceiptUseCase, one call here creates two
// distinct PrintReceiptUseCase objects.
TransactionSuccessViewModel.TransactionSuccessViewModelFactory transactionSuccessViewModelFactory = new TransactionSuccessViewModel.TransactionSuccessViewModelFactory(Preconditions.checkNotNullFromComponent(this.txResultComponent.txResultApi()), setupPrintingUseCase(), printReceiptUseCase(), Preconditions.checkNotNullFromComponent(this.txResultComponent.failureReasonStringMapper()));
probes[4] = true;
return transactionSuccessViewModelFactory;
}

private SetupPrintingUseCase setupPrintingUseCase() {
boolean[] probes = (boolean[]) DaggerTxResultInternalComponentImplProbes.get();
// printerApi and the dispatcher provider are fetched from the parent on each call, and a null from
// either one throws before the use case is made.
SetupPrintingUseCase setupPrintingUseCase = new SetupPrintingUseCase(Preconditions.checkNotNullFromComponent(this.txResultComponent.printerApi()), printReceiptUseCase(), Preconditions.checkNotNullFromComponent(this.txResultComponent.coroutinesDispatcherProvider()));
probes[3] = true;
return setupPrintingUseCase;
}

private PrintReceiptUseCase printReceiptUseCase() {
boolean[] probes = (boolean[]) DaggerTxResultInternalComponentImplProbes.get();
// Only this use case takes the Context given to create(). Its other four dependencies come from
// the parent and are null-checked in argument order.
PrintReceiptUseCase printReceiptUseCase = new PrintReceiptUseCase(this.context, Preconditions.checkNotNullFromComponent(this.txResultComponent.printerApi()), Preconditions.checkNotNullFromComponent(this.txResultComponent.permissionUtils()), Preconditions.checkNotNullFromComponent(this.txResultComponent.eventBusWrapper()), Preconditions.checkNotNullFromComponent(this.txResultComponent.coroutinesDispatcherProvider()));
probes[2] = true;
return printReceiptUseCase;
}

private TransactionFailedViewModel.TransactionFailedViewModelFactory transactionFailedViewModelFactory() {
boolean[] probes = (boolean[]) DaggerTxResultInternalComponentImplProbes.get();
// Needs only txResultApi, so the failed screen's path never calls the printer, permission or event
// bus methods of the parent.
TransactionFailedViewModel.TransactionFailedViewModelFactory transactionFailedViewModelFactory = new TransactionFailedViewModel.TransactionFailedViewModelFactory(Preconditions.checkNotNullFromComponent(this.txResultComponent.txResultApi()));
probes[5] = true;
return transactionFailedViewModelFactory;
}

private TransactionSuccessFragment injectTransactionSuccessFragment(TransactionSuccessFragment fragment) {
boolean[] probes = (boolean[]) DaggerTxResultInternalComponentImplProbes.get();
probes[6] = true;
// Builds a fresh view-model factory, writes it into the fragment through the members injector's
// static setter, and returns the same fragment.
TransactionSuccessFragment_MembersInjector.injectViewModelFactory(fragment, transactionSuccessViewModelFactory());
probes[7] = true;
return fragment;
}

private TransactionFailedFragment injectTransactionFailedFragment(TransactionFailedFragment fragment) {
boolean[] probes = (boolean[]) DaggerTxResultInternalComponentImplProbes.get();
probes[8] = true;
TransactionFailedFragment_MembersInjector.injectViewModelFactory(fragment, transactionFailedViewModelFactory());
probes[9] = true;
return fragment;
}

private TxResultInternalComponentImpl(TxResultComponent txResultComponent, Context context) {
boolean[] probes = (boolean[]) DaggerTxResultInternalComponentImplProbes.get();
probes[0] = true;
// All fields are final, so after construction this object cannot be pointed at another parent or
// context.
this.txResultInternalComponentImpl = this;
this.txResultComponent = txResultComponent;
this.context = context;
probes[1] = true;
}

@Override
    public void inject(TransactionSuccessFragment fragment) {
boolean[] probes = (boolean[]) DaggerTxResultInternalComponentImplProbes.get();
probes[10] = true;
injectTransactionSuccessFragment(fragment);
probes[11] = true;
}

@Override
    public void inject(TransactionFailedFragment fragment) {
boolean[] probes = (boolean[]) DaggerTxResultInternalComponentImplProbes.get();
probes[12] = true;
injectTransactionFailedFragment(fragment);
probes[13] = true;
}

public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // 14 flags cover the constructor, each builder method and both inject paths.
        return Offline.getProbes(8624583372521352250L, "com/fenvevo/txresult/di/dagger/DaggerTxResultInternalComponent$TxResultInternalComponentImpl", 14);
    }
}
}
