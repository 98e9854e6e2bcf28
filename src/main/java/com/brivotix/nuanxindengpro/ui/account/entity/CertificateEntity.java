/*
 * Plain holder for one certificate's name, number and front and back image values. Its setters
 * return the same object, so several fields can be set in one chained expression.
 */
package com.brivotix.nuanxindengpro.ui.account.entity;

public class CertificateEntity {
    private String certificateName;
    private String num;
    /**
     * positive and back sit beside separate front and back path fields, and the class itself sets
     * no link between each pair.
     */
    private String positive;
    private String certificateFrontPath;
    private String back;
    private String certificateBackPath;

    public String getCertificateName() {
        return certificateName;
    }

    /**
     * Each setter returns this, e.g. new CertificateEntity().setCertificateName(n).setNum(m)
     * builds a filled entry in one expression.
     */
    public CertificateEntity setCertificateName(String certificateName) {
        this.certificateName = certificateName;
        return this;
    }

    public String getNum() {
        return num;
    }

    public CertificateEntity setNum(String num) {
        this.num = num;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public CertificateEntity setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getCertificateFrontPath() {
        return certificateFrontPath;
    }

    public CertificateEntity setCertificateFrontPath(String certificateFrontPath) {
        this.certificateFrontPath = certificateFrontPath;
        return this;
    }

    public String getBack() {
        return back;
    }

    public CertificateEntity setBack(String back) {
        this.back = back;
        return this;
    }

    public String getCertificateBackPath() {
        return certificateBackPath;
    }

    public CertificateEntity setCertificateBackPath(String certificateBackPath) {
        this.certificateBackPath = certificateBackPath;
        return this;
    }
}
