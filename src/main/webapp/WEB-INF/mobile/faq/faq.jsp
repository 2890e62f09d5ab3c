<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>常见问题</title></head>
<body>
<h1>常见问题</h1>
<h3>如何切换门店？</h3>
<p>在门店首页的“切换门店”中选择要操作的门店。</p>
<h3>如何核销安装？</h3>
<p>在订单详情中先验证消费者提供的安装码，再确认安装完成。</p>
<h3>如何结算？</h3>
<p>在结算页面查看每月的结算单，填写发票金额与快递单号。</p>
<p><a href="${mvc}/page/toIndex.do">返回首页</a></p>
</body>
</html>
