package at.solsavio.payterminal;

/**
 * Zustand eines Bezahlvorgangs am PayTerminal
 */
public enum PayState
{
    None, Process, Finished, Failed
}
