/*
 * A console menu loop drives a card terminal client: each choice runs a purchase, refund or
 * end-of-day batch close and prints the resulting receipt with the SALES header. The client type
 * is chosen once from the first program argument and looked up through getClient for every
 * operation. All console input goes through one shared reader, so prompts and answers stay in
 * order.
 */
package at.elteria.pos.gateway;

import at.elteria.pos.ecr.ECRBase;
import at.elteria.pos.ecr.ReceiptHeader;
import at.elteria.pos.ecr.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class StartPOS {
    private static final BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
    // "ZVT" as first argument selects the ZVT client, otherwise the TECS client is used; both read evronix.properties
    private static boolean zvt;

    public static void main(String[] args) {
        zvt = args.length > 0 && args[0].equalsIgnoreCase("ZVT");
        String inp = mainMenu();
        // The match is exact and case-sensitive, so "x" or any other input just shows the menu again.
        while (inp != null && !inp.equals("X")) {
            if (inp.equals("1")) {
                purchase();
            } else if (inp.equals("2")) {
                refund();
            } else if (inp.equals("3")) {
                closeBatch();
            }
            // readConsole gives null once standard input is closed, which ends the loop; an empty
            // line just shows the menu again.
            inp = mainMenu();
        }
        System.out.println("Good Bye!");
    }

    private static ECRBase getClient() {
        return zvt ? ECRBase.getZVTClient() : ECRBase.getTecsClient();
    }

    private static void purchase(){
        System.out.print("Amount: ");
        try {
            // A non-numeric entry such as "abc" makes parseDouble throw, and closed input gives
            // null with the same result: the catch prints the trace and control returns to the
            // menu. An entry of "12.50" becomes 12.5.
            double amount = Double.parseDouble(readConsole());
            Response res = getClient().purchase(amount, 1.0);
            System.out.println(res.GenerateReceipt(ReceiptHeader.SALES));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void refund() {
        System.out.print("Amount: ");
        try {
            double amount = Double.parseDouble(readConsole());
            Response res = getClient().refund(amount);
            System.out.println(res.GenerateReceipt(ReceiptHeader.SALES));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void closeBatch() {
        try {
            Response res = getClient().closeBatch();
            System.out.println(res.GenerateReceipt(ReceiptHeader.SALES));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String mainMenu() {
        System.out.println("HPG - ECR Simulation");
        System.out.println();
        System.out.println("[1] Purchase");
        System.out.println("[2] Refund");
        System.out.println("[3] End of day");
        System.out.println("[X] Exit");
        System.out.print("Choose your option: ");
        return readConsole();
    }


    private static String readConsole() {
        try {
            return br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            // An empty string matches no menu option, so a read error shows the menu again rather
            // than ending the program.
            return "";
        }
    }
}
