package app.playing

import androidx.fragment.app.Fragment

class PlayingFragment : Fragment()
