<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增渠道</title></head>
<body>
<h1>新增渠道</h1>
<%-- /page/insertChannel.do answers JSON {isOk, msg}; a blank or existing channel code is refused --%>
<form method="post" action="${mvc}/page/insertChannel.do" target="answer">
	<p>渠道编码: <input type="text" name="channelCode"/></p>
	<p>渠道名称: <input type="text" name="channelName"/></p>
	<p>门店编码: <input type="text" name="shopCode"/></p>
	<p>活动: <input type="text" name="event"/></p>
	<p>商品描述: <input type="text" name="itemDescription"/></p>
	<p>商品白名单(一行一个): <textarea name="itemDescriptionWhitelist" rows="4" cols="40"></textarea></p>
	<p>安装时间: <input type="date" name="installTime"/></p>
	<button type="submit">保存</button>
</form>
<iframe name="answer" title="保存结果"></iframe>
<p><a href="${mvc}/page/toChannelPage.do">返回列表</a></p>
</body>
</html>
