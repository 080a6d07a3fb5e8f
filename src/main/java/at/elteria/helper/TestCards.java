/*
 * Builds test card objects from the CardData enum, copying its card fields and attaching a ZVT
 * card technology and cardholder authentication. These two values are either drawn at random or
 * fixed by a named factory. Random factories keep CardData entries that have a ZVT card type ID,
 * optionally only credit or only debit ones, and pick one with the shared Random. Fixed factories
 * start from a specific entry and may override both ZVT settings. Lookup helpers match a card
 * reference against CardData, and instances sort debit cards before credit cards.
 */
package at.elteria.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TestCards implements Comparable {
	/**
	 * Shared generator for the static factories; the constructor instead creates a new Random for
	 * each draw.
	 */
	private static Random rnd = new Random();

	private String						pan;
	private String						exp;
	private String						ZVTcardTypeID;
	private String						brand;
	private String                    appID;
	private String                    prefAppName;
	private boolean						isCreditCard;
	/**
	 * Drawn at random in the constructor; many factories then replace it through the setter.
	 */
	private CardholderAuthentication	ZVTCardHolderAuthentication;
	private CardTechnology				ZVTCardTechnology;
	private String                    cardReference;
	private String                    firstSixDigits;
	private String                    lastFourDigits;

	private TestCards(CardData testCard) {
		this.pan = testCard.getPan();
		this.exp = testCard.getExp();
		this.ZVTcardTypeID = testCard.getZVTcardTypeID();
		this.brand = testCard.getBrand();
		this.appID = testCard.getAppID();
		this.prefAppName = testCard.getPrefAppName();
		this.isCreditCard = testCard.isCreditCard();
        this.cardReference = testCard.getCardReference();
		this.firstSixDigits = testCard.getFirstSixDigits();
		this.lastFourDigits = testCard.getLastFourDigits();

		// default values
		int x = new Random().nextInt(CardholderAuthentication.values().length);
		this.ZVTCardHolderAuthentication = CardholderAuthentication.values()[x];

		if (isCreditCard() == true) {
			// no restriction
		} else {
			if (getAppID() == null) {
				// in case of no app, signature is not allowed
				while (this.ZVTCardHolderAuthentication == CardholderAuthentication.SIGNATURE) {
					x = new Random().nextInt(CardholderAuthentication.values().length);
					this.ZVTCardHolderAuthentication = CardholderAuthentication.values()[x];
				}
			} else {
				// in case of app, no restrictions regarding authentication
				// limit
			}
		}

		// Technology is drawn with no restriction for any card kind.
		x = new Random().nextInt(CardTechnology.values().length);
		this.ZVTCardTechnology = CardTechnology.values()[x];
	}


	public static List<TestCards> getTestCards() {
		List<TestCards> testCards = new ArrayList<>();

		for (CardData cardData : CardData.values()) {
			// Entries without a ZVT card type ID are left out.
			if (cardData.getZVTcardTypeID() != null) {
				TestCards card = new TestCards(cardData);
				// Both ZVT settings are redrawn from all enum values with the shared generator,
				// with no restriction by card kind.
				card.setZVTCardTechnology(CardTechnology.values()[rnd.nextInt(CardTechnology.values().length)]);
				card.setZVTCardHolderAuthentication(CardholderAuthentication.values()[rnd.nextInt(CardholderAuthentication.values().length)]);
				testCards.add(card);
			}
		}

		return testCards;
	}

    public static boolean checkCardReference(String cardref) {
		List<TestCards> testCards = new ArrayList<>();

		for (CardData cardData : CardData.values()) {
			// Matches case-insensitively; cardref and every CardData card reference must be
			// non-null.
			if (cardData.getCardReference().toUpperCase().equals(cardref.toUpperCase())) {
				return true;
			}
		}

		return false;
    }

	public static TestCards getTestCardByCardReference(String cardref) {
		for (CardData cardData : CardData.values()) {
			// Exact, case-sensitive match where the first matching entry wins and null means no
			// match; the card keeps the constructor's random ZVT settings.
			if (cardData.getCardReference().equals(cardref)) {
				return new TestCards(cardData);
			}
		}

		return null;
	}


	public static TestCards getRandomTestCard() {
		List<CardData> cardList = new ArrayList<>();

		for (CardData cardData : CardData.values()) {
			if (cardData.getZVTcardTypeID() == null) {
				continue;
			}
			cardList.add(cardData);
		}

		// nextInt throws IllegalArgumentException when no CardData entry has a ZVT card type ID.
		int x = rnd.nextInt(cardList.size());

		CardData card = cardList.get(x);

		TestCards testCard = new TestCards(card);

		// overwrite defaults
		testCard.setZVTCardTechnology(CardTechnology.values()[rnd.nextInt(CardTechnology.values().length)]);
		testCard.setZVTCardHolderAuthentication(CardholderAuthentication.values()[rnd.nextInt(CardholderAuthentication.values().length)]);
		return testCard;
	}

	public static TestCards getCreditCard() {
		List<CardData> cardList = new ArrayList<>();

		for (CardData cardData : CardData.values()) {
			if (cardData.isCreditCard() == false) {
				continue;
			}
			if (cardData.getZVTcardTypeID() == null) {
				continue;
			}
			cardList.add(cardData);
		}

		// Only credit entries with a type ID are candidates; an empty candidate list makes nextInt
		// throw.
		int x = rnd.nextInt(cardList.size());
		return new TestCards(cardList.get(x));
	}

	public static TestCards getSignatureBasedCreditCard() {
		List<CardData> cardList = new ArrayList<>();

		for (CardData cardData : CardData.values()) {
			if (cardData.isCreditCard() == false) {
				continue;
			}
			if (cardData.getZVTcardTypeID() == null) {
				continue;
			}
			cardList.add(cardData);
		}

		int x = rnd.nextInt(cardList.size());

		CardData card = cardList.get(x);

		TestCards testCard = new TestCards(card);

		// overwrite defaults
		testCard.setZVTCardTechnology(CardTechnology.CHIP);
		testCard.setZVTCardHolderAuthentication(CardholderAuthentication.SIGNATURE);
		return testCard;
	}

	public static TestCards getDebitCard() {
		List<CardData> cardList = new ArrayList<>();

		for (CardData cardData : CardData.values()) {
			if (cardData.isCreditCard() == true) {
				continue;
			}
			if (cardData.getZVTcardTypeID() == null) {
				continue;
			}
			cardList.add(cardData);
		}

		int x = rnd.nextInt(cardList.size());
		return new TestCards(cardList.get(x));
	}

    @Override
    public int compareTo(Object another) {
        // The cast makes overload resolution pick compareTo(TestCards); any argument that is not a
        // TestCards throws ClassCastException.
        return compareTo((TestCards) another); // usage of strongly typed compareTo method
    }

    public static TestCards getMasterCard() {
		// These named getters use a fixed CardData entry but keep the constructor's random ZVT
		// settings.
		return new TestCards(CardData.MASTERCARD);
	}

	public static TestCards getVisa() {
		return new TestCards(CardData.VISA);
	}

	public static TestCards getMaestro() {
		return new TestCards(CardData.MAESTRO);
	}


	public static TestCards getMasterCardDebit() {
		return new TestCards(CardData.MASTERCARD_DEBIT);
	}

	public static TestCards getMaestroChipPin() {
		// Fixed-scenario factories like this one override both random defaults, so tests get a
		// known pair of technology and authentication.
		TestCards chipPin = new TestCards(CardData.MAESTRO);
		chipPin.setZVTCardTechnology(CardTechnology.CHIP);
		chipPin.setZVTCardHolderAuthentication(CardholderAuthentication.ONLINE_PIN);
		return chipPin;
	}

	public static TestCards getMaestroCtlsNoCVM() {
		TestCards maestro = new TestCards(CardData.MAESTRO);
		maestro.setZVTCardTechnology(CardTechnology.NFC);
		maestro.setZVTCardHolderAuthentication(CardholderAuthentication.NO_CARDHOLDER_AUTHENTICATION);
		return maestro;
	}

	public static TestCards getMaestroCtlsPin() {
		TestCards maestroPin = new TestCards(CardData.MAESTRO);
		maestroPin.setZVTCardTechnology(CardTechnology.NFC);
		maestroPin.setZVTCardHolderAuthentication(CardholderAuthentication.ONLINE_PIN);
		return maestroPin;
	}

	public static TestCards getSVKCard() {
		TestCards svkCard = new TestCards(CardData.SVK_PREAUTH);
		svkCard.setZVTCardTechnology(CardTechnology.MAGNETIC_STRIPE);
		svkCard.setZVTCardHolderAuthentication(CardholderAuthentication.NO_CARDHOLDER_AUTHENTICATION);
		return svkCard;
	}

	public String getPan() { return pan; }

	public String getExp() {
		return exp;
	}

	public String getZVTCardTypeID() {
		return ZVTcardTypeID;
	}

	public String getBrand() {
		return brand;
	}

	public String getAppID() { return appID; }

	public String getPrefAppName() {
		return prefAppName;
	}

	public boolean isCreditCard() {
		return isCreditCard;
	}

	public CardTechnology getZVTCardTechnology() {
		return ZVTCardTechnology;
	}

	public void setZVTCardTechnology(CardTechnology zVTCardTechnology) {
		ZVTCardTechnology = zVTCardTechnology;
	}

	public CardholderAuthentication getZVTCardHolderAuthentication() {
		return ZVTCardHolderAuthentication;
	}

	public void setZVTCardHolderAuthentication(CardholderAuthentication zVTCardHolderAuthentication) {
		ZVTCardHolderAuthentication = zVTCardHolderAuthentication;
	}

    public String getCardReference() {
        return cardReference;
    }

	public String getCardReferenceLongFormat() {
		// Joins with underscores, putting the last four digits before the first six. Reference A,
		// exp B, last four C and first six D give A_B_C_D, and any null field appears as the text
		// null.
		return this.getCardReference() + "_" + this.getExp() + "_" + this.getLastFourDigits() + "_" + this.getFirstSixDigits();
	}

	public String getFirstSixDigits() {
		return firstSixDigits;
	}

	public String getLastFourDigits() {
		return lastFourDigits;
	}

	/**
	 * Only isCreditCard is compared: credit against debit gives 1, debit against credit gives -1,
	 * and equal kinds give 0. A stable sort such as List.sort keeps input order within each group,
	 * and a null argument throws.
	 */
	public int compareTo(TestCards testCards) {
        // debit cards are ordered before credit cards
        int compareQuantity;

        if(this.isCreditCard == true) {
		    compareQuantity = testCards.isCreditCard == true ? 0 : 1;
        } else {
		    compareQuantity = testCards.isCreditCard == true ? -1 : 0;

        }

		return compareQuantity;
	}
}
