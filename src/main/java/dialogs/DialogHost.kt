package dialogs

// An activity that shows the app's dialog fragments over its content.
interface DialogHost
