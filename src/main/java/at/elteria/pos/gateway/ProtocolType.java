package at.elteria.pos.gateway;

/**
 * How GatewayConnection cuts the incoming byte stream into requests.
 */
public enum ProtocolType {
    DELIMITED, LENGTH, CUSTOM, FIXED_LENGTH, UNTIL_STOP
}
