/*
 * Declares a BaseFragment subclass with no members of its own.
 */
package com.weltazo.point.fragment;

public class CommentFragment extends BaseFragment {
    
}
