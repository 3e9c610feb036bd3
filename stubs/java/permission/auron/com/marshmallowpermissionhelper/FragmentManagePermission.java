/*
 * Stand-in for the marshmallow permission helper's base fragment (the library isn't served): the
 * app's fragments only extend it, so it is a plain androidx Fragment.
 */
package permission.auron.com.marshmallowpermissionhelper;

import androidx.fragment.app.Fragment;

public class FragmentManagePermission extends Fragment {
}
