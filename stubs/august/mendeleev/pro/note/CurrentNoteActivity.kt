// Placeholder for note/CurrentNoteActivity while another branch brings the real one into the build:
// lets ReadElementCallbacks compile unchanged. Drop this file (and its pom line) when the real activity joins.
package august.mendeleev.pro.note

import androidx.appcompat.app.AppCompatActivity

class CurrentNoteActivity : AppCompatActivity()
