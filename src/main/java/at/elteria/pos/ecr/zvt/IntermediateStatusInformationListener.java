package at.elteria.pos.ecr.zvt;

/**
 * Gets the intermediate status texts (04 FF) the terminal sends while a command runs.
 */
public interface IntermediateStatusInformationListener {
	void intermediateStatusInformation(IntermediateStatusInformation information);
}
