package at.elteria.pos.gateway;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class StartPOS {
    public static void main(String[] args) {
        String inp = mainMenu();
        // The match is exact and case-sensitive, so "x" or any input other than "1" just shows the
        // menu again.
        while (!inp.equals("X")) {
            if (inp.equals("1")) {
                purchase();
            }
            inp = mainMenu();
        }
        System.out.println("Good Bye!");
    }

    private static void purchase(){
        System.out.print("Amount: ");

    }

    private static String mainMenu() {
        System.out.println("HPG - ECR Simulation");
        System.out.println();
        System.out.println("[1] Purchase");
        System.out.println("[X] Exit");
        System.out.print("Choose your option: ");
        return readConsole();
    }


    private static String readConsole() {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
            return br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            // An empty string is not a menu option, so the loop treats a read error as an unknown
            // choice and asks again.
            return "";
        }
    }
}
