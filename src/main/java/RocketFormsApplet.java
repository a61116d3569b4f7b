// Applet entry point

public class RocketFormsApplet extends DB2FormsApplet {

}
