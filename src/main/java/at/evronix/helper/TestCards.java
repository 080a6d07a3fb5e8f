/*
 * Builds test card objects from the CardData constants, each with a card-holder authentication and
 * a card technology that are drawn at random or set by a factory method. The constructor copies
 * the constant's fields and draws both random values. The static factories choose the constant
 * (all of them, a random one, a credit or debit one, one by reference, or a fixed one) and may
 * then overwrite the two random values through their setters. Only these two values can change
 * after construction. compareTo orders debit cards before credit cards.
 */
package at.evronix.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TestCards implements Comparable<TestCards> {

	private String pan;
	private String exp;
	private String ZVTcardTypeID;
	private String brand;
	private String appID;
	private String prefAppName;
	private String cardReference;
	private boolean isCreditCard;
	private CardholderAuthentication ZVTCardHolderAuthentication;
	private CardTechnology ZVTCardTechnology;
	private String firstSixDigits;
	private String lastFourDigits;
	/**
	 * Shared by the static factories; the constructor makes a new Random for each of its own
	 * draws.
	 */
	private static Random random = new Random();

	/**
	 * Private, so cards come only from the static factories, which pass one CardData constant
	 * each.
	 */
	private TestCards(CardData cardData) {
		this.pan = cardData.getPan();
		this.exp = cardData.getExp();
		this.ZVTcardTypeID = cardData.getZVTcardTypeID();
		this.brand = cardData.getBrand();
		this.appID = cardData.getAppID();
		this.prefAppName = cardData.getPrefAppName();
		this.isCreditCard = cardData.isCreditCard();
		this.cardReference = cardData.getCardReference();
		this.firstSixDigits = cardData.getFirstSixDigits();
		this.lastFourDigits = cardData.getLastFourDigits();
		int rnd = new Random().nextInt(CardholderAuthentication.values().length);
		this.ZVTCardHolderAuthentication = CardholderAuthentication.values()[rnd];
		if (isCreditCard() == true) {
			// keep randomly selected value
		} else {
			if (this.getAppID() != null) {
				// keep randomly selected value
			} else { // debit cards without an application ID must not use SIGNATURE
				// Redraws until another value comes up, so the number of draws varies from call to
				// call.
				while (this.ZVTCardHolderAuthentication == CardholderAuthentication.SIGNATURE) {
					rnd = new Random().nextInt(CardholderAuthentication.values().length);
					this.ZVTCardHolderAuthentication = CardholderAuthentication.values()[rnd];
				}
			}
		}

		rnd = new Random().nextInt(CardTechnology.values().length);
		this.ZVTCardTechnology = CardTechnology.values()[rnd];
	}

	/**
	 * Returns one card per constant that has a ZVT card type ID. The fresh random picks below
	 * replace the constructor's values, so any authentication, SIGNATURE included, can result
	 * here.
	 */
	public static List<TestCards> getTestCards() {
		List<TestCards> cards = new ArrayList<>();
		TestCards testCard;
		for (CardData cardData : CardData.values()) {
			if (cardData.getZVTcardTypeID() == null) {
				continue;
			}
			testCard = new TestCards(cardData);
			testCard.setZVTCardTechnology(CardTechnology.values()[random.nextInt(CardTechnology.values().length)]);
			testCard.setZVTCardHolderAuthentication(
					CardholderAuthentication.values()[random.nextInt(CardholderAuthentication.values().length)]);
			cards.add(testCard);
		}

		return cards;
	}
	
	/**
	 * Matches case-insensitively, unlike getTestCardByCardReference, which needs an exact match; a
	 * null argument throws once the first comparison runs.
	 */
	public static boolean checkCardReference(String data) {
		
		List<CardData> cardReferenceDataList= new ArrayList<>();
		for(CardData cd: CardData.values()) {
			if(cd.getCardReference().toUpperCase().equals(data.toUpperCase())) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Returns a new card for the first constant whose reference matches exactly, or null when none
	 * matches.
	 */
	public static TestCards getTestCardByCardReference(String cardReference) {
		for(CardData cardData: CardData.values()) {
			if(cardData.getCardReference().equals(cardReference)) {
				return new TestCards(cardData);
			}
		}
		return null;
	}
	
	
	public static TestCards getRandomTestCard() {
		List<CardData> testCards = new ArrayList<>();
		for (CardData cd : CardData.values()) {
			if (cd.getZVTcardTypeID() == null) {
				continue;
			}
			testCards.add(cd);
		}
		// Random.nextInt throws IllegalArgumentException on zero, so this fails if no constant has
		// a type ID; the credit and debit pickers below behave the same when their pools are
		// empty.
		int rndIndex = random.nextInt(testCards.size());
		CardData rndCardData = testCards.get(rndIndex);
		TestCards testCard = new TestCards(rndCardData);
		testCard.setZVTCardTechnology(CardTechnology.values()[random.nextInt(CardTechnology.values().length)]);
		testCard.setZVTCardHolderAuthentication(
				CardholderAuthentication.values()[random.nextInt(CardholderAuthentication.values().length)]);
		return testCard;
	}

	/**
	 * Picks from credit constants that have a type ID and keeps the technology and authentication
	 * the constructor drew.
	 */
	public static TestCards getCreditCard() {
		List<CardData> creditCards = new ArrayList<>();
		for (CardData cd : CardData.values()) {
			if (cd.isCreditCard() == false) {
				continue;
			}
			if (cd.getZVTcardTypeID() == null) {
				continue;
			}
			creditCards.add(cd);
		}
		int rndIndex = random.nextInt(creditCards.size());
		TestCards testCard = new TestCards(creditCards.get(rndIndex));
		return testCard;
	}

	/**
	 * Uses the same pool as getCreditCard, then sets CHIP and SIGNATURE in place of the random
	 * values.
	 */
	public static TestCards getSignatureBasedCreditCard() {
		List<CardData> signatureBasedCreditCards = new ArrayList<>();
		for (CardData cd : CardData.values()) {
			if (cd.isCreditCard() == false) {
				continue;
			}
			if (cd.getZVTcardTypeID() == null) {
				continue;
			}
			signatureBasedCreditCards.add(cd);
		}
		int rndIndex = random.nextInt(signatureBasedCreditCards.size());
		CardData rndCardData = signatureBasedCreditCards.get(rndIndex);
		TestCards testCard = new TestCards(rndCardData);
		testCard.setZVTCardTechnology(CardTechnology.CHIP);
		testCard.setZVTCardHolderAuthentication(CardholderAuthentication.SIGNATURE);

		return testCard;
	}

	/**
	 * Picks from non-credit constants that have a type ID; nothing overwrites the constructor's
	 * values, so its SIGNATURE rule for cards without an appID still holds.
	 */
	public static TestCards getDebitCard() {
		List<CardData> debitCards = new ArrayList<>();
		for (CardData cd : CardData.values()) {
			if (cd.isCreditCard() == true) {
				continue;
			}
			if (cd.getZVTcardTypeID() == null) {
				continue;
			}
			debitCards.add(cd);
		}
		int rndIndex = random.nextInt(debitCards.size());
		TestCards testCard = new TestCards(debitCards.get(rndIndex));
		return testCard;
	}

	/**
	 * These four fixed-constant getters keep the random technology and authentication, while the
	 * Maestro and SVK variants after them set both values.
	 */
	public static TestCards getMasterCard() {
		TestCards testCard = new TestCards(CardData.MASTERCARD);
		return testCard;
	}

	public static TestCards getVisa() {
		TestCards testCard = new TestCards(CardData.VISA);
		return testCard;
	}

	public static TestCards getMaestro() {
		TestCards testCard = new TestCards(CardData.MAESTRO);
		return testCard;
	}

	public static TestCards getMasterCardDebit() {
		TestCards testCard = new TestCards(CardData.MASTERCARD_DEBIT);
		return testCard;
	}

	public static TestCards getMaestroChipPin() {
		TestCards testCard = new TestCards(CardData.MAESTRO);
		testCard.setZVTCardTechnology(CardTechnology.CHIP);
		testCard.setZVTCardHolderAuthentication(CardholderAuthentication.ONLINE_PIN);
		return testCard;
	}

	public static TestCards getMaestroCtlsNoCVM() {
		TestCards testCard = new TestCards(CardData.MAESTRO);
		testCard.setZVTCardTechnology(CardTechnology.NFC);
		testCard.setZVTCardHolderAuthentication(CardholderAuthentication.NO_CARDHOLDER_AUTHENTICATION);
		return testCard;
	}

	public static TestCards getMaestroCtlsPin() {
		TestCards testCard = new TestCards(CardData.MAESTRO);
		testCard.setZVTCardTechnology(CardTechnology.NFC);
		testCard.setZVTCardHolderAuthentication(CardholderAuthentication.ONLINE_PIN);
		return testCard;
	}

	public static TestCards getSVKCard() {
		TestCards testCard = new TestCards(CardData.SVK_PREAUTH);
		testCard.setZVTCardTechnology(CardTechnology.MAGNETIC_STRIPE);
		testCard.setZVTCardHolderAuthentication(CardholderAuthentication.NO_CARDHOLDER_AUTHENTICATION);
		return testCard;
	}

	public String getPan() {
		return this.pan;
	}

	public String getExp() {
		return this.exp;
	}

	public String getZVTCardTypeID() {
		return this.ZVTcardTypeID;
	}

	public String getBrand() {
		return this.brand;
	}

	public String getAppID() {
		return this.appID;
	}

	public String getPrefAppName() {
		return this.prefAppName;
	}

	public boolean isCreditCard() {
		return this.isCreditCard;
	}

	public CardTechnology getZVTCardTechnology() {
		return ZVTCardTechnology;
	}

	public void setZVTCardTechnology(CardTechnology zVTCardTechnology) {
		this.ZVTCardTechnology = zVTCardTechnology;
	}

	public CardholderAuthentication getZVTCardHolderAuthentication() {
		return ZVTCardHolderAuthentication;
	}

	public void setZVTCardHolderAuthentication(CardholderAuthentication zVTCardHolderAuthentication) {
		this.ZVTCardHolderAuthentication = zVTCardHolderAuthentication;
	}

	public String getCardReference() {
		return this.cardReference;
	}

	/**
	 * Joins the reference, expiry, last four digits and first six digits with underscores, in that
	 * order; reference "REF", expiry "E", last four "1234" and first six "123456" give
	 * "REF_E_1234_123456".
	 */
	public String getCardReferenceLongFormat() {
		return getCardReference() + "_" + getExp() + "_" + getLastFourDigits() + "_" + getFirstSixDigits();
	}

	public String getFirstSixDigits() {
		return firstSixDigits;
	}

	public String getLastFourDigits() {
		return lastFourDigits;
	}

	/**
	 * Only the credit flag is compared: debit against credit gives -1, credit against debit gives
	 * 1, and two cards of the same kind give 0. Sorting therefore puts every debit card before
	 * every credit card.
	 */
	@Override
	public int compareTo(TestCards o) {
		if (this.isCreditCard == false) {
			if (o.isCreditCard == true) {
				return -1;
			} else {
				return 0;
			}
		} else {
			if (o.isCreditCard == true) {
				return 0;
			} else {
				return 1;
			}
		}
	}

}
