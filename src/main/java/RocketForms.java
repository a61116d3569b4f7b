// Application entry point

public class RocketForms extends DB2Forms {

	public RocketForms() {
	}

	public static void main(String[] args) {
		// Starts a plain DB2Forms, not a RocketForms, passing the arguments unchanged.
		DB2Forms db2Forms  = new DB2Forms();
		db2Forms.startApplication(args);
	}
}
