/*
 * Gives typed access to the views of R.layout.activity_user_credit_home, including the custom
 * ScorePanel. Both inflate overloads inflate the layout detached, attach it only on request, and
 * pass the root to bind. bind finds fourteen children by ID in a fixed order and wraps only the
 * toolbar in its own binding. It builds an instance only when every one of them is present; the
 * first missing ID ends the search and becomes the subject of a NullPointerException. After that,
 * the fields never change.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.usercredit.widget.ScorePanel;

public final class ActivityUserCreditHomeBinding implements ViewBinding {
  /**
   * Holds the same object as main and is returned by getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LinearLayout creditLl;

  @NonNull public final RecyclerView creditRv;

  @NonNull public final TextView creditTitle;

  @NonNull public final TextView currentScore;

  @NonNull public final TextView currentScoreFraction;

  @NonNull public final TextView currentScoreTv;

  @NonNull public final View lineView;

  @NonNull public final ConstraintLayout main;

  @NonNull public final TextView scoreRulesAgreement;

  @NonNull public final ConstraintLayout scoreRulesCl;

  @NonNull public final TextView scoreRulesContent;

  @NonNull public final TextView scoreRulesTitle;

  /**
   * The lookup types this as ScorePanel, so a view with this ID of another class fails with
   * ClassCastException inside bind rather than on later use.
   */
  @NonNull public final ScorePanel scoreView;

  /**
   * This is the only included layout in this screen, and its inner views live in
   * UiToolbarLayoutBinding's fields.
   */
  @NonNull public final UiToolbarLayoutBinding toolbar;

  @NonNull public final ConstraintLayout topCl;

  private ActivityUserCreditHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout creditLl, @NonNull RecyclerView creditRv,
      @NonNull TextView creditTitle, @NonNull TextView currentScore,
      @NonNull TextView currentScoreFraction, @NonNull TextView currentScoreTv,
      @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull TextView scoreRulesAgreement, @NonNull ConstraintLayout scoreRulesCl,
      @NonNull TextView scoreRulesContent, @NonNull TextView scoreRulesTitle,
      @NonNull ScorePanel scoreView, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull ConstraintLayout topCl) {
    this.rootView = rootView;
    this.creditLl = creditLl;
    this.creditRv = creditRv;
    this.creditTitle = creditTitle;
    this.currentScore = currentScore;
    this.currentScoreFraction = currentScoreFraction;
    this.currentScoreTv = currentScoreTv;
    this.lineView = lineView;
    this.main = main;
    this.scoreRulesAgreement = scoreRulesAgreement;
    this.scoreRulesCl = scoreRulesCl;
    this.scoreRulesContent = scoreRulesContent;
    this.scoreRulesTitle = scoreRulesTitle;
    this.scoreView = scoreView;
    this.toolbar = toolbar;
    this.topCl = topCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCreditHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCreditHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not the parent. The
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_user_credit_home, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCreditHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so breaking out leaves it on the missing ID. Order matters
    // because only the first gap is reported. For example, if the first eight lookups through
    // scoreRulesAgreement succeed but scoreRulesCl is absent, id ends as R.id.scoreRulesCl and the
    // later checks never run.
    missingId: {
      id = R.id.creditLl;
      LinearLayout creditLl = ViewBindings.findChildViewById(rootView, id);
      if (creditLl == null) {
        break missingId;
      }

      id = R.id.creditRv;
      RecyclerView creditRv = ViewBindings.findChildViewById(rootView, id);
      if (creditRv == null) {
        break missingId;
      }

      id = R.id.creditTitle;
      TextView creditTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditTitle == null) {
        break missingId;
      }

      id = R.id.currentScore;
      TextView currentScore = ViewBindings.findChildViewById(rootView, id);
      if (currentScore == null) {
        break missingId;
      }

      id = R.id.currentScoreFraction;
      TextView currentScoreFraction = ViewBindings.findChildViewById(rootView, id);
      if (currentScoreFraction == null) {
        break missingId;
      }

      id = R.id.currentScoreTv;
      TextView currentScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (currentScoreTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // No search is needed here because main is the root itself. The cast fails if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scoreRulesAgreement;
      TextView scoreRulesAgreement = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesAgreement == null) {
        break missingId;
      }

      id = R.id.scoreRulesCl;
      ConstraintLayout scoreRulesCl = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesCl == null) {
        break missingId;
      }

      id = R.id.scoreRulesContent;
      TextView scoreRulesContent = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesContent == null) {
        break missingId;
      }

      id = R.id.scoreRulesTitle;
      TextView scoreRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreRulesTitle == null) {
        break missingId;
      }

      id = R.id.scoreView;
      ScorePanel scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's nested lookups run only after the outer view has been found. Any failure
      // inside them comes from UiToolbarLayoutBinding.bind, not from this block.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.topCl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups have succeeded. The constructor
      // receives the root twice, as rootView and as main.
      return new ActivityUserCreditHomeBinding((ConstraintLayout) rootView, creditLl, creditRv,
          creditTitle, currentScore, currentScoreFraction, currentScoreTv, lineView, main,
          scoreRulesAgreement, scoreRulesCl, scoreRulesContent, scoreRulesTitle, scoreView,
          binding_toolbar, topCl);
    }
    // The IDs in this layout use camelCase entry names, so the scoreRulesCl example yields a
    // message ending in id/scoreRulesCl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
