/**
 * The control panel: its background behind the controls that Rozpad.init places on it.
 */
class Panel_przyc extends Panel_moj
{
}
